/*
 * Epoxy model for one item row of a combination ticket, which inflates adapter_ticket_combi_item
 * into a TicketItemHolder. Each chainable setter calls Y0 and then hands its value to a superclass
 * setter; the markets state is stored as the bet-builder state. addTo calls G0 after the parent
 * add. The two bind hooks pass through onModelChangedDuringBind and onModelChangedBeforeBind to
 * f1, along with a message and the position. equals, hashCode and toString all read the same four
 * values: available groups, ticket item, ticket kind and bet-builder state.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.ListenableSpinner;

import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import melnotro.functions.BetGroupChangeListener;
import kotlin.jvm.functions.Function2;
import melnotro.functions.ItemEventCallback;
import melnotro.result.ApiState;

import java.util.List;

public class TicketCombiItemHolderModel extends TicketItemModel implements GeneratedModel, TicketCombiItemBuilder {
    public TicketCombiItemHolderModel(TranslationsRepository translationsRepository, BetGroupChangeListener betGroupChangeListener, ListenableSpinner.OnSpinnerEventsListener onSpinnerEventsListener, Function2 function2, ItemEventCallback itemEventCallback) {
        super(translationsRepository, betGroupChangeListener, onSpinnerEventsListener, function2, itemEventCallback);
    }

    @Override
    public TicketCombiItemHolderModel availableGroups(List list) {
        // Every setter in this class calls Y0 before storing, so Y0 runs while the old value is
        // still held.
        Y0();
        super.setAvailableGroups(list);
        return this;
    }

    @Override
    public TicketCombiItemHolderModel setBetBuilderMarkets(ApiState apiState) {
        Y0();
        super.setBetBuilderState(apiState);
        return this;
    }

    @Override
    public void bind(Object obj, int i) {
        // Casts to TicketItemHolder, so any other holder type fails with ClassCastException. It
        // then passes the during-bind message and the position on.
        onModelChangedDuringBind((TicketItemHolder) obj, i);
    }

    @Override
    public TicketItemHolder createNewHolder(ViewParent viewParent) {
        return new TicketItemHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // G0 receives the same controller, but only after super.addTo has returned.
        G0(controller);
    }

    public void onModelChangedDuringBind(TicketItemHolder holder, int i) {
        f1("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, TicketItemHolder holder, int i) {
        f1("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TicketCombiItemHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketCombiItemHolderModel text(CharSequence charSequence) {
        // text goes through T0, whereas id(long) above uses super.id.
        super.T0(charSequence);
        return this;
    }

    @Override
    public TicketCombiItemHolderModel ticketItem(TicketItem ticketItem) {
        Y0();
        super.setTicketItem(ticketItem);
        return this;
    }

    @Override
    public TicketCombiItemHolderModel ticketKind(TicketKind ticketKind) {
        Y0();
        super.setTicketKind(ticketKind);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_combi_item;
    }

    public void bindHolder(TicketItemHolder holder) {
        // unbind reaches n1 through this method after casting the holder.
        super.n1(holder);
    }

    @Override
    public void bindWithController(EpoxyViewHolder viewHolder, Object obj, int i) {
        onModelChangedBeforeBind(viewHolder, (TicketItemHolder) obj, i);
    }

    @Override
    public void unbind(Object obj) {
        bindHolder((TicketItemHolder) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketCombiItemHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TicketCombiItemHolderModel ticketCombiItemHolderModel = (TicketCombiItemHolderModel) obj;
        ticketCombiItemHolderModel.getClass();
        // By the List contract, lists are equal when they hold equal elements in the same order,
        // so a new list with the same groups keeps the model equal.
        if (getAvailableGroups() == null ? ticketCombiItemHolderModel.getAvailableGroups() != null : !getAvailableGroups().equals(ticketCombiItemHolderModel.getAvailableGroups())) {
            return false;
        }
        if (getTicketItem() == null ? ticketCombiItemHolderModel.getTicketItem() != null : !getTicketItem().equals(ticketCombiItemHolderModel.getTicketItem())) {
            return false;
        }
        if (getTicketKind() == null ? ticketCombiItemHolderModel.getTicketKind() != null : !getTicketKind().equals(ticketCombiItemHolderModel.getTicketKind())) {
            return false;
        }
        // This check is null-safe like the ones above: two null states are equal.
        return getBetBuilderState() == null ? ticketCombiItemHolderModel.getBetBuilderState() == null : getBetBuilderState().equals(ticketCombiItemHolderModel.getBetBuilderState());
    }

    @Override
    public int hashCode() {
        // For example, super.hashCode() 0, null groups and item, a kind hash of 2 and a state hash
        // of 3 give 2, then 2*31+3 = 65. Each null field adds 0.
        return (((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getAvailableGroups() != null ? getAvailableGroups().hashCode() : 0)) * 31
                + (getTicketItem() != null ? getTicketItem().hashCode() : 0)) * 31
                + (getTicketKind() != null ? getTicketKind().hashCode() : 0)) * 31
                + (getBetBuilderState() != null ? getBetBuilderState().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TicketCombiItemHolderModel_{availableGroups=" + getAvailableGroups() + ", ticketItem=" + getTicketItem() + ", ticketKind=" + getTicketKind() + ", betBuilderMarkets=" + getBetBuilderState() + "}" + super.toString();
    }
}
