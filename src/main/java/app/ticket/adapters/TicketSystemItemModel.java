/*
 * Epoxy list model for a ticket item row with a fixed-group toggle, drawn with
 * adapter_ticket_system_item and bound by BaseTicketSystemItemModel. Its builder setters call
 * onMutation and store the item, the kind or the bet builder state in the parent;
 * betBuilderMarkets keeps its value as the bet builder state. addTo records the finished model's
 * hash, and handlePreBind and handlePostBind fail with their messages if it changed before or
 * during bind. equals and hashCode cover item, kind and bet builder state on top of the parent's
 * fields.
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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import melnotro.result.ApiState;

public class TicketSystemItemModel extends BaseTicketSystemItemModel implements GeneratedModel<TicketItemModel.TicketItemHolder>, TicketSystemItemModelBuilder {
    public TicketSystemItemModel(final Function3 onChangeBetGroup, final Function2 onRemoveItemClick, final Function4 onItemEventClick, final TranslationsRepository tm) {
        // The group-change callback comes first here, and tm is passed on as the translations used
        // for the toggle label.
        super(onChangeBetGroup, onRemoveItemClick, onItemEventClick, tm);
    }

    @Override
    public TicketSystemItemModel betBuilderMarkets(final ApiState it) {
        // onMutation runs before the store, so a model already added is flagged before its state
        // changes.
        this.onMutation();
        super.setBetBuilderState(it);
        return this;
    }

    @Override
    public TicketItemModel.TicketItemHolder createNewHolder(final ViewParent view) {
        // The plain TicketItemHolder is shared with other item rows. The parent's bind checks each
        // optional view for null, so it copes with views the layout does not have.
        return new TicketItemModel.TicketItemHolder();
    }

    public void rejectChangeDuringBind(final TicketItemModel.TicketItemHolder holder, final int position) {
        // Runs from handlePostBind and fails if the bind call changed the model's hash.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(final TicketItemModel.TicketItemHolder holder, final int position) {
        this.rejectChangeDuringBind(holder, position);
    }

    public void rejectChangeBeforeBind(final EpoxyViewHolder viewHolder, final TicketItemModel.TicketItemHolder holder, final int position) {
        // Runs from handlePreBind and fails if a setter changed the model after addTo.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(final com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Recording after the parent's addTo captures the model exactly as it was added.
        this.addWithDebugValidation(controller);
    }

    @Override
    public TicketSystemItemModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketSystemItemModel id(final CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public TicketSystemItemModel ticketItem(final TicketItem value) {
        this.onMutation();
        // The stored item drives the toggle: its group sets the checked state, and its selected id
        // and info go to onChangeBetGroup.
        super.setTicketItem(value);
        return this;
    }

    @Override
    public TicketSystemItemModel ticketKind(final TicketKind value) {
        this.onMutation();
        super.setTicketKind(value);
        return this;
    }

    public void unbindHolder(final TicketItemModel.TicketItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_system_item;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final TicketItemModel.TicketItemHolder holder, final int position) {
        this.rejectChangeBeforeBind(viewHolder, holder, position);
    }

    @Override
    public void unbind(final TicketItemModel.TicketItemHolder holder) {
        this.unbindHolder(holder);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof TicketSystemItemModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            final TicketSystemItemModel that = (TicketSystemItemModel) obj;
            that.getClass();
            // Fields are compared null-safely in the order item, kind, bet builder state; two
            // nulls match.
            if (this.getTicketItem() != null ? !this.getTicketItem().equals(that.getTicketItem()) : that.getTicketItem() != null) {
                return false;
            } else if (this.getTicketKind() != null ? !this.getTicketKind().equals(that.getTicketKind()) : that.getTicketKind() != null) {
                return false;
            } else {
                return this.getBetBuilderState() != null ? this.getBetBuilderState().equals(that.getBetBuilderState()) : that.getBetBuilderState() == null;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The zero steps only scale the total by 31 and add nothing.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.getTicketItem() != null ? this.getTicketItem().hashCode() : 0);
        result = 31 * result + (this.getTicketKind() != null ? this.getTicketKind().hashCode() : 0);
        result = 31 * result + (this.getBetBuilderState() != null ? this.getBetBuilderState().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The bet builder state prints under its builder name, betBuilderMarkets.
        return "TicketSystemItemHolderModel_{ticketItem=" + this.getTicketItem() + ", ticketKind=" + this.getTicketKind() + ", betBuilderMarkets=" + this.getBetBuilderState() + "}" + super.toString();
    }
}
