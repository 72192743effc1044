/*
 * Epoxy list model that shows one ticket item with adapter_ticket_item, using BaseTicketItemModel
 * for the sport icon and live badge. The builder setters ticketItem, ticketKind and
 * betBuilderMarkets each call onMutation and then store the value; betBuilderMarkets keeps it as
 * the bet builder state. addTo records the model's hash, and handlePreBind and handlePostBind fail
 * if it has changed by bind time. equals and hashCode cover item, kind and bet builder state
 * together with the parent's fields.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import melnotro.result.ApiState;

public class TicketAkoItemModel extends BaseTicketItemModel implements GeneratedModel<TicketItemModel.TicketItemHolder>, TicketItemModelBuilder {
    public TicketAkoItemModel(TranslationsRepository translations, Function2 onRemoveItemClick, Function4 onItemEventClick) {
        super(translations, onRemoveItemClick, onItemEventClick);
    }

    @Override
    public TicketItemModel.TicketItemHolder createNewHolder(ViewParent parent) {
        return new TicketItemModel.TicketItemHolder();
    }

    public void rejectChangeDuringBind(TicketItemModel.TicketItemHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void rejectChangeBeforeBind(EpoxyViewHolder viewHolder, TicketItemModel.TicketItemHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketAkoItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(TicketItemModel.TicketItemHolder holder, int position) {
        rejectChangeDuringBind(holder, position);
    }

    /**
     * Takes any count of numbers as the id and returns this model so the builder chain can
     * continue.
     */
    @Override
    public TicketAkoItemModel id(Number... value) {
        super.id(value);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // Recording comes after the parent's addTo, so the hash checked at bind is that of the
        // model as added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TicketAkoItemModel ticketItem(TicketItem value) {
        // Runs before the store, so a change to a model already in a controller is reported rather
        // than silently applied.
        onMutation();
        super.setTicketItem(value);
        return this;
    }

    @Override
    public TicketAkoItemModel ticketKind(TicketKind value) {
        onMutation();
        super.setTicketKind(value);
        return this;
    }

    public void unbindHolder(TicketItemModel.TicketItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_item;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TicketItemModel.TicketItemHolder holder, int position) {
        rejectChangeBeforeBind(viewHolder, holder, position);
    }

    @Override
    public void unbind(TicketItemModel.TicketItemHolder holder) {
        // Routes through unbindHolder to the inherited unbind, which clears the holder.
        unbindHolder(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TicketAkoItemModel)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        TicketAkoItemModel that = (TicketAkoItemModel) obj;
        that.getClass();
        // Each field is compared null-safely: both null counts as equal, and one null counts as
        // different.
        if (getTicketItem() != null ? !getTicketItem().equals(that.getTicketItem()) : that.getTicketItem() != null) {
            return false;
        }

        if (getTicketKind() != null ? !getTicketKind().equals(that.getTicketKind()) : that.getTicketKind() != null) {
            return false;
        }

        if (getBetBuilderState() != null ? !getBetBuilderState().equals(that.getBetBuilderState()) : that.getBetBuilderState() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The four zero steps add nothing; each only scales the running total by 31.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getTicketItem() != null ? getTicketItem().hashCode() : 0);
        result = 31 * result + (getTicketKind() != null ? getTicketKind().hashCode() : 0);
        result = 31 * result + (getBetBuilderState() != null ? getBetBuilderState().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The bet builder state prints under its builder name, betBuilderMarkets.
        return "TicketAkoItemHolderModel_{" + "ticketItem=" + getTicketItem() + ", ticketKind=" + getTicketKind() + ", betBuilderMarkets=" + getBetBuilderState() + "}" + super.toString();
    }

    @Override
    public TicketAkoItemModel betBuilderMarkets(ApiState value) {
        onMutation();
        // Stored as the bet builder state, which equals, hashCode and toString read back through
        // getBetBuilderState.
        super.setBetBuilderState(value);
        return this;
    }
}
