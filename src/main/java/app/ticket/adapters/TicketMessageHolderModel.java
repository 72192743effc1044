/*
 * Epoxy model for a ticket message row, which inflates adapter_ticket_message into a
 * TicketMessageHolder. setMessage calls onMutation and then stores the string through setMessage2.
 * The message is the only value this class adds to equality, hashing and toString. addTo records
 * the hash after the parent add. The pre-bind and post-bind hooks compare the current hash with
 * that record and report the position if the message or a superclass field changed in between.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor.
 */
public class TicketMessageHolderModel extends TicketMessageAdapter implements GeneratedModel, TicketMessageBuilder {
    @Override
    public void handlePostBind(Object holder, int position) {
        onModelChangedDuringBind((TicketMessageHolder) holder, position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The hash recorded here, after the parent add, is the baseline for both onModelChanged
        // checks below.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_message;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        onModelChangedBeforeBind(viewHolder, (TicketMessageHolder) holder, position);
    }

    @Override
    public void unbind(TicketMessageHolder holder) {
        // Delegates to bindHolder, which calls the parent unbind, so this override does not call
        // itself.
        bindHolder(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketMessageHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TicketMessageHolderModel ticketMessageHolderModel = (TicketMessageHolderModel) obj;
        ticketMessageHolderModel.getClass();
        // Uses String equality: text with the same characters is equal, and null matches only
        // null.
        return getMessage() == null ? ticketMessageHolderModel.getMessage() == null : getMessage().equals(ticketMessageHolderModel.getMessage());
    }

    @Override
    public int hashCode() {
        // For example, super.hashCode() 0 and the message "ab" give "ab".hashCode() = 97*31+98 =
        // 3105.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (getMessage() != null ? getMessage().hashCode() : 0);
    }

    @Override
    public TicketMessageHolder createNewHolder(ViewParent viewParent) {
        return new TicketMessageHolder();
    }

    public void onModelChangedDuringBind(TicketMessageHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, TicketMessageHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "TicketMessageHolderModel_{message=" + getMessage() + "}" + super.toString();
    }

    @Override
    public TicketMessageHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketMessageHolderModel text(CharSequence charSequence) {
        // Sets the model id from the sequence. Epoxy hashes the text to a long, so equal texts
        // give equal ids.
        super.id(charSequence);
        return this;
    }

    @Override
    public TicketMessageHolderModel setMessage(String message) {
        onMutation();
        // onMutation runs first, so the change can be rejected while the old message is still
        // stored.
        super.setMessage2(message);
        return this;
    }

    public void bindHolder(TicketMessageHolder holder) {
        super.unbind(holder);
    }
}
