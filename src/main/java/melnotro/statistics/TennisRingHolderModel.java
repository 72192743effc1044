/*
 * Presents one TeamMatches value as an Epoxy list model for the tennis match ring layout, built on
 * TennisTeamStatsItem with a new TennisTeamStatsHolder per view. setMatches writes the inherited
 * item field and setAnimating passes the flag to updateAnimating, both after onMutation. addTo
 * registers the model and records its state for the pre- and post-bind checks. equals and hashCode
 * count both the matches and the animating flag, so a change to either one makes two models
 * differ.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Tennis ring.
 */
public class TennisRingHolderModel extends TennisTeamStatsItem implements com.airbnb.epoxy.GeneratedModel, TennisRingHolderModelBuilder {


    public TennisRingHolderModel(TranslationsRepository repository) {
        super(repository);
    }

    public void bindItem(TennisTeamStatsItem.TennisTeamStatsHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(final Object holder, int position) {
        // The cast throws ClassCastException if holder is not a TennisTeamStatsHolder.
        rejectChangeDuringBind((TennisTeamStatsItem.TennisTeamStatsHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Records the hash after super.addTo, so the animating flag should already be set at this
        // point.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_tennis_match_ring;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        rejectChangeBeforeBind(viewHolder, (TennisTeamStatsItem.TennisTeamStatsHolder) holder, position);
    }

    @Override
    public void unbind(TennisTeamStatsItem.TennisTeamStatsHolder holder) {
        // Routes through bindItem, which calls the superclass unbind.
        bindItem(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TennisRingHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        TennisRingHolderModel otherModel = (TennisRingHolderModel) obj;
        TeamMatches teamMatches = this.item;
        TeamMatches otherTeamMatches = otherModel.item;
        if (teamMatches == null ? otherTeamMatches == null : teamMatches.equals(otherTeamMatches)) {
            // Reached only when the matches agree, so the result then rests on the animating flag
            // alone.
            return isAnimating() == otherModel.isAnimating();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        TeamMatches teamMatches = this.item;
        // The flag adds 1 or 0 after a last multiply by 31; with no matches and a super hash of 1
        // the result is 887,503,682 when animating and 887,503,681 when not.
        return ((hashCode + (teamMatches != null ? teamMatches.hashCode() : 0)) * 31) + (isAnimating() ? 1 : 0);
    }

    @Override
    public TennisTeamStatsItem.TennisTeamStatsHolder createNewHolder(ViewParent parent) {
        return new TennisTeamStatsItem.TennisTeamStatsHolder();
    }

    @Override
    public String toString() {
        // The flag read from isAnimating is printed under the label selected.
        return "TennisRingHolderModel_{item=" + item + ", selected=" + isAnimating() + "}" + super.toString();
    }

    public void rejectChangeDuringBind(final TennisTeamStatsItem.TennisTeamStatsHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder viewHolder, final TennisTeamStatsItem.TennisTeamStatsHolder holder,
                                       int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TennisRingHolderModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public TennisRingHolderModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TennisRingHolderModel setMatches(TeamMatches matches) {
        onMutation();
        this.item = matches;
        return this;
    }

    @Override
    public TennisRingHolderModel setAnimating(boolean shouldAnimate) {
        // Flagged first, so turning animation on or off after adding, which changes hashCode, can
        // be rejected.
        onMutation();
        super.updateAnimating(shouldAnimate);
        return this;
    }
}
