/*
 * Epoxy list model for the pre-match ticket controls row, built on TicketOptionsAdapter's holder
 * and binding. Each builder setter calls onMutation and stores its value in the parent under
 * another name: logged becomes interactive, points becomes user points, and the ticket goes
 * through assignTicket. addTo records the model's hash, and the pre- and post-bind hooks check the
 * current hash against it, so all setters must run before the model is added. equals and hashCode
 * cover the ticket, the points and the logged flag on top of the parent's fields.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.Ticket;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PrematchTicketControlsModel extends TicketOptionsAdapter
        implements GeneratedModel<TicketOptionsAdapter.TicketOptionsHolder>, PrematchTicketControlsModelBuilder {
    public PrematchTicketControlsModel(TranslationsRepository translationsRepository, Function0 onChampionshipClick, Function1 onPrepareClick, Function1 onPointsChange, boolean prepareClickEnabled, boolean pointsEnabled, boolean logged) {
        super(translationsRepository, onChampionshipClick, onPrepareClick, onPointsChange, prepareClickEnabled, pointsEnabled, logged);
    }

    @Override
    public TicketOptionsAdapter.TicketOptionsHolder createNewHolder(ViewParent parent) {
        return new TicketOptionsAdapter.TicketOptionsHolder();
    }

    /**
     * Fails with this message if the model's hash no longer matches the one recorded at addTo.
     * Epoxy runs it after bind through handlePostBind.
     */
    public void rejectChangeDuringBind(TicketOptionsAdapter.TicketOptionsHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void rejectChangeBeforeBind(EpoxyViewHolder viewHolder, TicketOptionsAdapter.TicketOptionsHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PrematchTicketControlsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(TicketOptionsAdapter.TicketOptionsHolder holder, int position) {
        rejectChangeDuringBind(holder, position);
    }

    @Override
    public PrematchTicketControlsModel id(CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after the parent's addTo, so the recorded hash is that of the finished model and
        // later changes are caught at bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public PrematchTicketControlsModel setLogged(boolean logged) {
        // onMutation comes before the store, so a model already added is flagged before its state
        // changes.
        onMutation();
        super.setInteractive(logged);
        return this;
    }

    @Override
    public PrematchTicketControlsModel setPoints(int points) {
        onMutation();
        super.setUserPoints(points);
        return this;
    }

    @Override
    public PrematchTicketControlsModel setTicket(Ticket ticket) {
        onMutation();
        super.assignTicket(ticket);
        return this;
    }

    public void unbindHolder(TicketOptionsAdapter.TicketOptionsHolder holder) {
        super.unbind(holder);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_controls_main;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TicketOptionsAdapter.TicketOptionsHolder holder, int position) {
        rejectChangeBeforeBind(viewHolder, holder, position);
    }

    @Override
    public void unbind(TicketOptionsAdapter.TicketOptionsHolder holder) {
        unbindHolder(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof PrematchTicketControlsModel)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        PrematchTicketControlsModel that = (PrematchTicketControlsModel) obj;
        that.getClass();
        // Tickets are compared null-safely: two null tickets match, while a null and a non-null
        // ticket do not.
        if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
            return false;
        }

        if (getUserPoints() != that.getUserPoints()) {
            return false;
        }

        if (getInteractive() != that.getInteractive()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each zero term only multiplies the total by 31, so the result still depends only on the
        // parent hash and the three fields compared in equals.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
        result = 31 * result + getUserPoints();
        result = 31 * result + (getInteractive() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels use the builder names, so the interactive flag prints as logged and the user
        // points print as points.
        return "PrematchTicketControlsHolderModel_{" + "ticket=" + getTicket() + ", points=" + getUserPoints() + ", logged=" + getInteractive() + "}" + super.toString();
    }
}
