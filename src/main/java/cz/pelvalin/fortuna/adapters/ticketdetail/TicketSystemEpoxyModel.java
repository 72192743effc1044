/*
 * Epoxy model for the system-bet input block of a ticket detail, built on SystemBetInputAdapter
 * and inflating adapter_ticket_system. It creates a new SystemBetInputHolder for each view and
 * passes Epoxy's untyped bind, pre-bind and unbind callbacks to typed methods by casting. It
 * exposes chainable id, kind and selected setters. equals and hashCode cover both the selected bet
 * info and the ticket kind, so a change in either makes Epoxy rebind the block.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import fortuna.core.ticket.data.TicketKind;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class TicketSystemEpoxyModel extends SystemBetInputAdapter implements m, TicketSystemModelBuilder {
    public TicketSystemEpoxyModel(Function3 betGroupChangeListener, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, Function2 firstCallback, Function2 secondCallback, EditTextSelect.KeyboardListener keyboardListener) {
        super(betGroupChangeListener, firstAction, secondAction, firstCallback, secondCallback, keyboardListener);
    }

    @Override
    public SystemBetInputHolder j1(ViewParent viewParent) {
        return new SystemBetInputHolder();
    }

    public void unbindHolder(SystemBetInputHolder holder) {
        super.n1(holder);
    }

    @Override
    public int L0() {
        return R.layout.adapter_ticket_system;
    }

    public void handlePostBind(SystemBetInputHolder holder, int position) {
        f1("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, SystemBetInputHolder holder, int position) {
        f1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void E(Object holder, int position) {
        handlePostBind((SystemBetInputHolder) holder, position);
    }

    @Override
    public void V(EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (SystemBetInputHolder) holder, position);
    }

    @Override
    public void e1(Object holder) {
        unbindHolder((SystemBetInputHolder) holder);
    }

    @Override
    public void F0(EpoxyController controller) {
        super.addTo(controller);
        G0(controller);
    }

    @Override
    public TicketSystemEpoxyModel S0(long id) {
        super.S0(id);
        return this;
    }

    @Override
    public TicketSystemEpoxyModel id(CharSequence charSequence) {
        super.T0(charSequence);
        return this;
    }

    @Override
    public TicketSystemEpoxyModel kind(TicketKind ticketKind) {
        Y0();
        this.kind = ticketKind;
        return this;
    }

    @Override
    public TicketSystemEpoxyModel selected(IndexedBetInfo indexedBetInfo) {
        Y0();
        super.setSelected(indexedBetInfo);
        return this;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketSystemEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TicketSystemEpoxyModel ticketSystemEpoxyModel = (TicketSystemEpoxyModel) obj;
        ticketSystemEpoxyModel.getClass();
        // selected and then kind are compared null-safely, and the first mismatch returns false.
        if (getSelected() != null) {
            if (!getSelected().equals(ticketSystemEpoxyModel.getSelected())) {
                return false;
            }
        } else if (ticketSystemEpoxyModel.getSelected() != null) {
            return false;
        }
        TicketKind ticketKind = this.kind;
        TicketKind otherKind = ticketSystemEpoxyModel.kind;
        if (ticketKind != null) {
            if (!ticketKind.equals(otherKind)) {
                return false;
            }
        } else if (otherKind != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int kindHash = 0;
        // The four zero terms still multiply, giving super.hashCode() times 31 to the fifth power
        // plus the selected hash, all times 31, plus the kind hash. With a base hash of 1 and both
        // fields null the result is 887503681; with a base hash of 0 and a null selected, only the
        // kind's hash remains.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getSelected() != null ? getSelected().hashCode() : 0)) * 31;
        TicketKind ticketKind = this.kind;
        if (ticketKind != null) {
            kindHash = ticketKind.hashCode();
        }
        return hashCode + kindHash;
    }

    public String toString() {
        // selected is printed under the label data, then kind, then the base model's own text.
        return "TicketSystemHolderModel_{data=" + getSelected() + ", kind=" + this.kind + '}' + super.toString();
    }
}
