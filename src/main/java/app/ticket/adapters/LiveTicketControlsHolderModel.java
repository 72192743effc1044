/*
 * Epoxy model for the live ticket's sending-options row, which inflates
 * adapter_ticket_controls_live into a SendingOptionsHolder. Each chainable setter calls onMutation
 * and then stores its value through a superclass setter with a different name: logged becomes
 * enabled, points becomes userPoints, ticket goes through setTicket, and the changes handling type
 * becomes changesType. addTo records the model's hash when it joins a controller. The pre-bind and
 * post-bind hooks compare the current hash with that record and report the adapter position if a
 * hashed field has changed. equals and hashCode add these four values to the superclass's, and
 * Epoxy uses them to decide when to rebind the row.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.ListenableSpinner;

import fortuna.core.jalvedor.model.ChangesHandlingType;
import fortuna.core.ticket.data.Ticket;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;

public class LiveTicketControlsHolderModel extends TicketSendingOptionsAdapter implements GeneratedModel, LiveTicketControlsBuilder {
    public LiveTicketControlsHolderModel(TranslationsRepository translationsRepository, Function1 onSelected, ListenableSpinner.OnSpinnerEventsListener onSpinnerEventsListener, Function1 pointsPaymentClick, Function1 onChampionshipChecked, boolean showPoints, boolean showChampionship) {
        super(translationsRepository, onSelected, onSpinnerEventsListener, pointsPaymentClick, onChampionshipChecked, showPoints, showChampionship);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after the view is bound. The cast means a holder of any other type fails with
        // ClassCastException before validation runs.
        onModelChangedDuringBind((SendingOptionsHolder) holder, position);
    }

    @Override
    public LiveTicketControlsHolderModel setChangesHandlingType(ChangesHandlingType changesHandlingType) {
        // onMutation runs before the store, so once the model is in a controller Epoxy can reject
        // the change while the old value is still in place.
        onMutation();
        super.setChangesType(changesHandlingType);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Order matters here: the model is added first, and addWithDebugValidation then records
        // its current hash. Both validate calls below compare against that hash, so a setter
        // called after this point trips the check.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SendingOptionsHolder createNewHolder(ViewParent viewParent) {
        return new SendingOptionsHolder();
    }

    public void onModelChangedDuringBind(SendingOptionsHolder holder, int position) {
        // Fails with the position if hashCode now differs from the value recorded in addTo, that
        // is, if the bind itself changed enabled, ticket, userPoints, changesType or a superclass
        // field.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, SendingOptionsHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LiveTicketControlsHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LiveTicketControlsHolderModel text(CharSequence charSequence) {
        // text only sets the model id. Epoxy turns the character sequence into a long id, so two
        // rows built with the same text get the same id.
        super.id(charSequence);
        return this;
    }

    /**
     * The logged flag is stored through setEnabled, so equals, hashCode and toString read it back
     * as getEnabled().
     */
    @Override
    public LiveTicketControlsHolderModel setLogged(boolean logged) {
        onMutation();
        super.setEnabled(logged);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_controls_live;
    }

    @Override
    public LiveTicketControlsHolderModel setPoints(int points) {
        onMutation();
        super.setUserPoints(points);
        return this;
    }

    @Override
    public LiveTicketControlsHolderModel setTicket2(Ticket ticket) {
        onMutation();
        super.setTicket(ticket);
        return this;
    }

    public void bindHolder(SendingOptionsHolder holder) {
        // Calls super.unbind rather than unbind, so the parent implementation runs and the call
        // does not loop back through the override below, which delegates here.
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        onModelChangedBeforeBind(viewHolder, (SendingOptionsHolder) holder, position);
    }

    @Override
    public void unbind(SendingOptionsHolder holder) {
        bindHolder(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveTicketControlsHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LiveTicketControlsHolderModel liveTicketControlsHolderModel = (LiveTicketControlsHolderModel) obj;
        liveTicketControlsHolderModel.getClass();
        // Beyond super.equals, only these four values decide equality, and Epoxy uses the result
        // to decide whether the row needs rebinding.
        if (getEnabled() != liveTicketControlsHolderModel.getEnabled()) {
            return false;
        }
        // The check is null-safe: two null tickets are equal, and a null ticket never equals a
        // non-null one.
        if (getTicket() == null ? liveTicketControlsHolderModel.getTicket() != null : !getTicket().equals(liveTicketControlsHolderModel.getTicket())) {
            return false;
        }
        if (getUserPoints() != liveTicketControlsHolderModel.getUserPoints()) {
            return false;
        }
        return getChangesType() == null ? liveTicketControlsHolderModel.getChangesType() == null : getChangesType().equals(liveTicketControlsHolderModel.getChangesType());
    }

    @Override
    public int hashCode() {
        // The four + 0 terms only multiply by 31. For example, super.hashCode() 0, enabled true, a
        // null ticket, 5 points and a null type give 1, then 31, then 966, and finally 29946.
        // Larger values wrap on int overflow.
        return (((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (getEnabled() ? 1 : 0)) * 31
                + (getTicket() != null ? getTicket().hashCode() : 0)) * 31 + getUserPoints()) * 31
                + (getChangesType() != null ? getChangesType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LiveTicketControlsHolderModel_{logged=" + getEnabled() + ", ticket=" + getTicket() + ", points=" + getUserPoints() + ", changesHandlingType=" + getChangesType() + "}" + super.toString();
    }
}
