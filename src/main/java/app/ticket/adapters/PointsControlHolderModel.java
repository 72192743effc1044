/*
 * Epoxy model for the points-payment row, which inflates adapter_ticket_controls_points into a
 * PointsPaymentHolder. Each chainable setter calls onMutation and then stores through a superclass
 * setter: logged becomes pointsEnabled, points becomes userPoints, and the ticket goes through
 * setTicket3. addTo records the hash on insertion. The pre-bind and post-bind hooks compare the
 * current hash against it, so a field changed after adding is reported with its position. Equality
 * and hashing add pointsEnabled, ticket and userPoints to the superclass's values.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.Ticket;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;

public class PointsControlHolderModel extends PointsPaymentAdapter implements GeneratedModel, TicketControlsBuilder {
    public PointsControlHolderModel(TranslationsRepository translationsRepository, Function1 clauseBlock) {
        super(translationsRepository, clauseBlock);
    }

    @Override
    public PointsControlHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PointsControlHolderModel text(CharSequence charSequence) {
        // Sets the model id from the sequence and displays nothing.
        super.id(charSequence);
        return this;
    }

    @Override
    public PointsControlHolderModel setLogged(boolean logged) {
        onMutation();
        // The logged flag is kept as pointsEnabled, which equals, hashCode and toString read back.
        super.setPointsEnabled(logged);
        return this;
    }

    @Override
    public PointsControlHolderModel setPoints(int points) {
        onMutation();
        super.setUserPoints(points);
        return this;
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        onModelChangedDuringBind((PointsPaymentHolder) holder, position);
    }

    @Override
    public PointsControlHolderModel setTicket(Ticket ticket) {
        onMutation();
        // The ticket is stored in the superclass through setTicket3 and read back with getTicket.
        super.setTicket3(ticket);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This hash, recorded after the add, is what onModelChangedBeforeBind and
        // onModelChangedDuringBind compare against.
        addWithDebugValidation(controller);
    }

    public void bindHolder(PointsPaymentHolder holder) {
        // super.unbind reaches the parent implementation directly. Calling unbind here would
        // recurse through the override that forwards to this method.
        super.unbind(holder);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_controls_points;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        // Runs before the bind and casts the holder, so a holder of another type fails with
        // ClassCastException.
        onModelChangedBeforeBind(viewHolder, (PointsPaymentHolder) holder, position);
    }

    @Override
    public void unbind(PointsPaymentHolder holder) {
        bindHolder(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PointsControlHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PointsControlHolderModel pointsControlHolderModel = (PointsControlHolderModel) obj;
        pointsControlHolderModel.getClass();
        if (getPointsEnabled() != pointsControlHolderModel.getPointsEnabled()) {
            return false;
        }
        if (getTicket() == null ? pointsControlHolderModel.getTicket() != null : !getTicket().equals(pointsControlHolderModel.getTicket())) {
            return false;
        }
        // Reaching this line means the superclass state, pointsEnabled and ticket already matched.
        return getUserPoints() == pointsControlHolderModel.getUserPoints();
    }

    @Override
    public int hashCode() {
        // For example, super.hashCode() 0, points disabled, a null ticket and 7 points yield 0,
        // then 0, then 7. The + 0 steps only scale by 31.
        return ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (getPointsEnabled() ? 1 : 0)) * 31
                + (getTicket() != null ? getTicket().hashCode() : 0)) * 31 + getUserPoints();
    }

    @Override
    public String toString() {
        return "PointsControlHolderModel_{logged=" + getPointsEnabled() + ", ticket=" + getTicket() + ", points=" + getUserPoints() + "}" + super.toString();
    }

    @Override
    public PointsPaymentHolder createNewHolder(ViewParent viewParent) {
        return new PointsPaymentHolder();
    }

    public void onModelChangedDuringBind(PointsPaymentHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, PointsPaymentHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
