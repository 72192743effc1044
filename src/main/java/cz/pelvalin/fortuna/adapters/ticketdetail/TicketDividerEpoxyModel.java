/*
 * Epoxy model for a divider line in a ticket detail, built on TicketDividerHolderModel and
 * inflating adapter_ticket_divider. It creates a new DividerHolder for each view and passes
 * Epoxy's untyped bind, pre-bind and unbind callbacks to typed methods by casting. It offers
 * chainable id setters. The divider Type is fixed at construction and has no setter.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TicketDividerEpoxyModel extends TicketDividerHolderModel implements m, TicketDividerModelBuilder {
    public TicketDividerEpoxyModel(Type type) {
        super(type);
    }

    @Override
    public DividerHolder j1(ViewParent viewParent) {
        return new DividerHolder();
    }

    public void unbindHolder(DividerHolder dividerHolder) {
        super.n1(dividerHolder);
    }

    @Override
    public int L0() {
        return R.layout.adapter_ticket_divider;
    }

    public void handlePostBind(DividerHolder dividerHolder, int position) {
        f1("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, DividerHolder dividerHolder, int position) {
        f1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void E(Object holder, int position) {
        handlePostBind((DividerHolder) holder, position);
    }

    @Override
    public void V(EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (DividerHolder) holder, position);
    }

    @Override
    public void e1(Object holder) {
        unbindHolder((DividerHolder) holder);
    }

    @Override
    public void F0(EpoxyController controller) {
        super.addTo(controller);
        G0(controller);
    }

    @Override
    public TicketDividerEpoxyModel S0(long id) {
        super.S0(id);
        return this;
    }

    @Override
    public TicketDividerEpoxyModel id(CharSequence charSequence) {
        super.T0(charSequence);
        return this;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketDividerEpoxyModel)) {
            return false;
        }
        // Equality rests on the base class check alone, because this model adds no fields of its
        // own to compare.
        if (!super.equals(obj)) {
            return false;
        }
        ((TicketDividerEpoxyModel) obj).getClass();
        return true;
    }

    public int hashCode() {
        // With four zero terms the result is super.hashCode() times 31 to the fourth power, so a
        // base hash of 2 gives 1847042.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    public String toString() {
        return "TicketDividerHolderModel_{}" + super.toString();
    }
}
