/*
 * Epoxy model for a row that lists bet infos for a ticket kind, which inflates
 * adapter_ticket_system_basic into a CombinationHolder. Unlike the other models here, it writes
 * and reads the inherited betInfos and kind fields directly rather than through setters, and it
 * calls onMutation before each write. addTo records the hash after the parent add. The bind hooks
 * compare against that hash and report the position if betInfos, kind or superclass state changed.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.ticket.data.TicketKind;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function3;

import java.util.List;

public class TicketSystemBasicHolderModel extends CombinationsAdapter implements GeneratedModel, TicketSystemBasicBuilder {
    /**
     * The three-argument callback goes to CombinationsAdapter unchanged, and this class's equals
     * does not compare it.
     */
    public TicketSystemBasicHolderModel(Function3 betGroupChangeListener) {
        super(betGroupChangeListener);
    }

    public void bindHolder(CombinationHolder holder) {
        // super.unbind reaches the parent implementation. Calling unbind would loop back through
        // the override below.
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        onModelChangedDuringBind((CombinationHolder) holder, position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_system_basic;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        onModelChangedBeforeBind(viewHolder, (CombinationHolder) holder, position);
    }

    @Override
    public void unbind(CombinationHolder holder) {
        bindHolder(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketSystemBasicHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TicketSystemBasicHolderModel ticketSystemBasicHolderModel = (TicketSystemBasicHolderModel) obj;
        ticketSystemBasicHolderModel.getClass();
        // betInfos is compared with List.equals, so element order and element equality both
        // matter, and two null lists match.
        List list = this.betInfos;
        if (list == null ? ticketSystemBasicHolderModel.betInfos != null : !list.equals(ticketSystemBasicHolderModel.betInfos)) {
            return false;
        }
        TicketKind ticketKind = this.kind;
        TicketKind ticketKind2 = ticketSystemBasicHolderModel.kind;
        return ticketKind == null ? ticketKind2 == null : ticketKind.equals(ticketKind2);
    }

    @Override
    public int hashCode() {
        // The hash is built in two steps. For example, super.hashCode() 0, a betInfos hash of 2
        // and a kind hash of 4 give hashCode2 = 2*31 = 62 and a result of 66.
        int hashCode = super.hashCode() * 31;
        List list = this.betInfos;
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (list != null ? list.hashCode() : 0)) * 31;
        TicketKind ticketKind = this.kind;
        return hashCode2 + (ticketKind != null ? ticketKind.hashCode() : 0);
    }

    @Override
    public TicketSystemBasicHolderModel setBetInfos(List list) {
        onMutation();
        // Assigned directly. onMutation has already run, so the check happens while the old list
        // is still held.
        this.betInfos = list;
        return this;
    }

    @Override
    public String toString() {
        return "TicketSystemBasicHolderModel_{betInfos=" + this.betInfos + ", kind=" + this.kind + "}" + super.toString();
    }

    @Override
    public CombinationHolder createNewHolder(ViewParent viewParent) {
        return new CombinationHolder();
    }

    public void onModelChangedDuringBind(CombinationHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, CombinationHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketSystemBasicHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketSystemBasicHolderModel text(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TicketSystemBasicHolderModel setKind(TicketKind ticketKind) {
        onMutation();
        // Assigned directly after onMutation, in the same order as setBetInfos.
        this.kind = ticketKind;
        return this;
    }
}
