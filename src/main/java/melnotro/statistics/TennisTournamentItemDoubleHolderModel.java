/*
 * Describes one doubles row of a tennis tournament as an Epoxy list model drawn with the doubles
 * tournament layout. The translations and a Gender go to TennisTournamentAdapter, while the
 * TournamentRow is kept in the inherited item field set by setItem. A caller chains key or id and
 * setItem, then adds the model to a controller. Epoxy runs handlePreBind before binding and
 * handlePostBind after it, and each fails with the position if the model changed since it was
 * added. The row and the parent's state make up equality, which decides rebinding.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class TennisTournamentItemDoubleHolderModel extends TennisTournamentAdapter implements com.airbnb.epoxy.GeneratedModel, TennisTournamentDoubleModelBuilder {
    public TennisTournamentItemDoubleHolderModel(TranslationsRepository translationsRepository, Gender gender) {
        // Gender is only passed to the parent constructor. This class neither compares nor hashes
        // it itself.
        super(translationsRepository, gender);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast relies on this model always creating a TournamentHolder.
        assertNotChangedDuringBind((TournamentHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Without this registration, the two validate calls would have no recorded state from the
        // moment of adding.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_matches_stats_tennis_tournament_item_double;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        assertNotChangedBeforeBind(viewHolder, (TournamentHolder) holder, position);
    }

    @Override
    public void unbind(TournamentHolder holder) {
        unbindHolder(holder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TennisTournamentItemDoubleHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TennisTournamentItemDoubleHolderModel tennisTournamentItemDoubleHolderModel = (TennisTournamentItemDoubleHolderModel) obj;
        tennisTournamentItemDoubleHolderModel.getClass();
        TournamentRow tournamentRow = this.item;
        TournamentRow tournamentRow2 = tennisTournamentItemDoubleHolderModel.item;
        // Rows are compared by their own equals, with null matching only null.
        if (tournamentRow != null) {
            if (!tournamentRow.equals(tournamentRow2)) {
                return false;
            }
        } else if (tournamentRow2 != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        TournamentRow tournamentRow = this.item;
        // This is the parent hash times 31^5 plus the row hash. A parent hash of 2 and a null row
        // give 57258302.
        return hashCode + (tournamentRow != null ? tournamentRow.hashCode() : 0);
    }

    @Override
    public TournamentHolder createNewHolder(ViewParent viewParent) {
        return new TournamentHolder();
    }

    public void assertNotChangedDuringBind(TournamentHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, TournamentHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "TennisTournamentItemDoubleHolderModel_{item=" + this.item + "}" + super.toString();
    }

    @Override
    public TennisTournamentItemDoubleHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TennisTournamentItemDoubleHolderModel key(CharSequence charSequence) {
        // The text key becomes the Epoxy id through id(CharSequence). A later id(long) call would
        // replace it.
        super.id(charSequence);
        return this;
    }

    @Override
    public TennisTournamentItemDoubleHolderModel setItem(TournamentRow tournamentRow) {
        onMutation();
        // The row is assigned to the field only after onMutation, so a change to a model already
        // in a controller is caught first.
        this.item = tournamentRow;
        return this;
    }

    public void unbindHolder(TournamentHolder holder) {
        // This reaches the parent's unbind on behalf of the unbind override above.
        super.unbind(holder);
    }
}
