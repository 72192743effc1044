package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Tennis ring.
 */
public class TennisRingHolderModel extends TennisTeamStatsItem implements com.airbnb.epoxy.GeneratedModel, TennisRingHolderModelBuilder {


    /**
     * Tennis ring model on adapter_stats_tennis_match_ring. Beyond the superclass, its identity is
     * the matches plus the animating flag.
     */
    public TennisRingHolderModel(TranslationsRepository repository) {
        super(repository);
    }

    public void bindItem(TennisTeamStatsItem.TennisTeamStatsHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(final Object obj, int i) {
        // The cast throws ClassCastException if obj is not a TennisTeamStatsHolder.
        rejectChangeDuringBind((TennisTeamStatsItem.TennisTeamStatsHolder) obj, i);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController cVar) {
        super.addTo(cVar);
        addWithDebugValidation(cVar);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_tennis_match_ring;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyController, Object obj, int i) {
        rejectChangeBeforeBind(epoxyController, (TennisTeamStatsItem.TennisTeamStatsHolder) obj, i);
    }

    @Override
    public void unbind(TennisTeamStatsItem.TennisTeamStatsHolder obj) {
        bindItem((TennisTeamStatsItem.TennisTeamStatsHolder) obj);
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

        TennisRingHolderModel TennisRingHolderModel = (TennisRingHolderModel) obj;
        TeamMatches teamMatches = this.item;
        TeamMatches teamMatches2 = TennisRingHolderModel.item;
        // Both matches and the animating flag must agree. Two models with equal matches still
        // differ when only one of them is animating.
        if (teamMatches == null ? teamMatches2 == null : teamMatches.equals(teamMatches2)) {
            return isAnimating() == TennisRingHolderModel.isAnimating();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        TeamMatches TeamMatches = this.item;
        // This equals super.hashCode() times 31^6, plus the matches hash times 31, plus 1 or 0 for
        // animating. For example, a matches hash of 2 with animating on gives a tail of 2*31 + 1 =
        // 63.
        return ((hashCode + (TeamMatches != null ? TeamMatches.hashCode() : 0)) * 31) + (isAnimating() ? 1 : 0);
    }

    @Override
    public TennisTeamStatsItem.TennisTeamStatsHolder createNewHolder(ViewParent parent) {
        return new TennisTeamStatsItem.TennisTeamStatsHolder();
    }

    @Override
    public String toString() {
        return "TennisRingHolderModel_{item=" + item + ", selected=" + isAnimating() + "}" + super.toString();
    }

    public void rejectChangeDuringBind(final TennisTeamStatsItem.TennisTeamStatsHolder TennisTeamStatsItemTennisTeamStatsHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyController, final TennisTeamStatsItem.TennisTeamStatsHolder TennisTeamStatsItemTennisTeamStatsHolder,
                                       int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TennisRingHolderModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public TennisRingHolderModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TennisRingHolderModel setMatches(TeamMatches TeamMatches) {
        // Y0 comes before the write, the same as in setAnimating below.
        onMutation();
        this.item = TeamMatches;
        return this;
    }

    @Override
    public TennisRingHolderModel setAnimating(boolean z) {
        // Y0 runs before updateAnimating. Any state change must follow it, as in the other
        // setters.
        onMutation();
        super.updateAnimating(z);
        return this;
    }
}
