/*
 * Presents a tennis tournament's gender and surface type as an Epoxy header model for the
 * tournament header layout, built on StatsHeaderItem with a new StatsHeaderHolder per view. The
 * gender and surfaceType setters each call onMutation before writing the inherited field. addTo
 * registers the model and records its state, and the pre- and post-bind hooks check that state
 * against the current one. equals and hashCode add gender and surface type to the superclass
 * result, so changing either after the model is added fails those checks.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Tennis tournament header item for stats.
 */
public class TennisTournamentHeaderHolderModel extends StatsHeaderItem implements com.airbnb.epoxy.GeneratedModel, TennisTournamentHeaderModelBuilder {

  public TennisTournamentHeaderHolderModel(TranslationsRepository translationsRepository) {
    // Only the translations repository is passed to StatsHeaderItem; gender and surface type come
    // from their setters.
    super(translationsRepository);
  }

    @Override
    public void handlePostBind(final Object holder, int position) {
        // The cast throws ClassCastException if holder is not a StatsHeaderHolder.
        rejectChangeDuringBind((StatsHeaderItem.StatsHeaderHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The add-time hash is taken here, after super.addTo, as the baseline for both bind
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_matches_stats_tennis_tournament_header;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        rejectChangeBeforeBind(viewHolder, (StatsHeaderItem.StatsHeaderHolder) holder, position);
    }

    @Override
    public void unbind(StatsHeaderItem.StatsHeaderHolder holder) {
        // bindItem calls the superclass unbind, so releasing the header is left to
        // StatsHeaderItem.
        this.bindItem(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof TennisTournamentHeaderHolderModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            TennisTournamentHeaderHolderModel tennisTournamentHeaderHolderModel = (TennisTournamentHeaderHolderModel) obj;
            Gender gender = this.gender;
            // Gender is compared first; a mismatch, including one side null and the other not,
            // ends the check.
            if (gender == null ? tennisTournamentHeaderHolderModel.gender != null : !gender.equals(tennisTournamentHeaderHolderModel.gender)) {
                return false;
            }
            SurfaceType surfaceType = this.surfaceType;
            SurfaceType otherSurfaceType = tennisTournamentHeaderHolderModel.surfaceType;
            // Both surface types null counts as a match, so a header with neither value set equals
            // another such header when the superclass agrees.
            return surfaceType == null ? otherSurfaceType == null : surfaceType.equals(otherSurfaceType);
        }
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        Gender gender = this.gender;
        // Left at 0 when no surface type is set, matching the null case in equals.
        int surfaceHash = 0;
        // Folds gender in as (super × 31^5 + gender hash) × 31; with a super hash of 1 and no
        // gender this is 887,503,681.
        int partialHash = (hashCode + (gender != null ? gender.hashCode() : 0)) * 31;
        SurfaceType surfaceType = this.surfaceType;
        if (surfaceType != null) {
            surfaceHash = surfaceType.hashCode();
        }
        return partialHash + surfaceHash;
    }

    @Override
    public StatsHeaderItem.StatsHeaderHolder createNewHolder(ViewParent parent) {
        return new StatsHeaderItem.StatsHeaderHolder();
    }

    @Override
    public TennisTournamentHeaderHolderModel gender(Gender gender) {
        // Flagged before the write so a gender set after the model was added can be rejected.
        onMutation();
        this.gender = gender;
        return this;
    }

    public void rejectChangeDuringBind(final StatsHeaderItem.StatsHeaderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "TennisTournamentHeaderHolderModel_{gender=" + gender + ", surfaceType=" + surfaceType + "}" + super.toString();
    }

    public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder viewHolder, final StatsHeaderItem.StatsHeaderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TennisTournamentHeaderHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TennisTournamentHeaderHolderModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TennisTournamentHeaderHolderModel surfaceType(SurfaceType surfaceType) {
        onMutation();
        this.surfaceType = surfaceType;
        return this;
    }

    public void bindItem(StatsHeaderItem.StatsHeaderHolder statsHeader) {
        super.unbind(statsHeader);
    }
}
