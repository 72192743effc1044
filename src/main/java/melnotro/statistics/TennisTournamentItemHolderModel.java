/*
 * Describes one tennis tournament player row as an Epoxy list model drawn with the tournament item
 * layout. The translations and a Gender go to TennisPlayerRowItem, and the TournamentRow is stored
 * in the inherited item field. The model is built with key or id and setItem, then added to a
 * controller. The pre-bind and post-bind hooks then check that it is unchanged, and unbind
 * forwards to the parent. Equality combines the parent's result with the row, so Epoxy rebinds
 * only when either differs.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class TennisTournamentItemHolderModel extends TennisPlayerRowItem implements com.airbnb.epoxy.GeneratedModel, TennisTournamentModelBuilder {
    public TennisTournamentItemHolderModel(TranslationsRepository translationsRepository, Gender gender) {
        // The gender is handed to the parent only. Any effect it has on equality comes from the
        // parent's equals.
        super(translationsRepository, gender);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Epoxy passes back the holder made by createNewHolder, always a TennisPlayerHolder here.
        assertNotChangedDuringBind((TennisPlayerHolder) object, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Debug registration after the add sets the state that
        // validateStateHasNotChangedSinceAdded checks at bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_matches_stats_tennis_tournament_item;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        assertNotChangedBeforeBind(viewHolder, (TennisPlayerHolder) object, position);
    }

    @Override
    public void unbind(TennisPlayerHolder object) {
        unbindHolder(object);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TennisTournamentItemHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TennisTournamentItemHolderModel tennisTournamentItemHolderModel = (TennisTournamentItemHolderModel) obj;
        tennisTournamentItemHolderModel.getClass();
        TournamentRow row = this.item;
        TournamentRow otherRow = tennisTournamentItemHolderModel.item;
        // A null row equals only another null row. Otherwise the row's equals decides.
        if (row != null) {
            if (!row.equals(otherRow)) {
                return false;
            }
        } else if (otherRow != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        TournamentRow tournamentRow = this.item;
        // A parent hash of 1 and a row hash of 7 give 28629151 + 7 = 28629158.
        return hashCode + (tournamentRow != null ? tournamentRow.hashCode() : 0);
    }

    @Override
    public TennisPlayerHolder createNewHolder(ViewParent viewParent) {
        return new TennisPlayerHolder();
    }

    public void assertNotChangedDuringBind(TennisPlayerHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, TennisPlayerHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "TennisTournamentItemHolderModel_{item=" + this.item + "}" + super.toString();
    }

    @Override
    public TennisTournamentItemHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TennisTournamentItemHolderModel key(CharSequence charSequence) {
        // The key replaces the model's Epoxy id through the CharSequence overload.
        super.id(charSequence);
        return this;
    }

    @Override
    public TennisTournamentItemHolderModel setItem(TournamentRow tournamentRow) {
        onMutation();
        // The assignment follows onMutation, so the debug check sees the change before it takes
        // effect.
        this.item = tournamentRow;
        return this;
    }

    public void unbindHolder(TennisPlayerHolder holder) {
        // This lets the unbind override run the parent's unbind logic.
        super.unbind(holder);
    }
}
