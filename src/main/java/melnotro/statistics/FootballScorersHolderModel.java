/*
 * Presents one CompetitionScorerRow as an Epoxy list model for the football scorers layout,
 * binding through CompetitionScorersItem with a new ScorerHolder per view. setScorerRow calls
 * onMutation and then updateScorerRow. addTo registers the model and records its state, and
 * handlePreBind and handlePostBind check that this state still holds before and after binding.
 * equals and hashCode add the scorer row to the superclass result, so a changed row is what those
 * checks detect.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class FootballScorersHolderModel extends CompetitionScorersItem implements com.airbnb.epoxy.GeneratedModel, FootballScorersHolderModelBuilder {

    public FootballScorersHolderModel(TranslationsRepository translationsRepository, boolean showHeader) {
        super(translationsRepository, showHeader);
    }

    @Override
    public void handlePostBind(final Object holder, int position) {
        // The cast throws ClassCastException if holder is not a ScorerHolder.
        rejectChangeDuringBind((CompetitionScorersItem.ScorerHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo; the hash recorded here is the baseline for the two bind-time
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_football_scorers;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        rejectChangeBeforeBind(epoxyViewHolder, (CompetitionScorersItem.ScorerHolder) holder, position);
    }

    @Override
    public void unbind(CompetitionScorersItem.ScorerHolder holder) {
        // bindItem forwards to the superclass unbind, so releasing the holder is left to
        // CompetitionScorersItem.
        this.bindItem(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof FootballScorersHolderModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            FootballScorersHolderModel footballScorersHolderModel = (FootballScorersHolderModel) obj;
            // A null row on both sides counts as equal; otherwise the rows' own equals decides.
            return getScorerRow() == null ? footballScorersHolderModel.getScorerRow() == null : getScorerRow().equals(footballScorersHolderModel.getScorerRow());
        }
    }

    @Override
    public int hashCode() {
        // The zero steps only scale the superclass hash by 31^5; a super hash of 1 becomes
        // 28,629,151, and then the scorer row hash, or 0 for no row, is added.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        return hashCode + (getScorerRow() != null ? getScorerRow().hashCode() : 0);
    }

    @Override
    public CompetitionScorersItem.ScorerHolder createNewHolder(ViewParent viewParent) {
        return new CompetitionScorersItem.ScorerHolder();
    }

    public void rejectChangeDuringBind(final CompetitionScorersItem.ScorerHolder viewHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "FootballScorersHolderModel_{item=" + getScorerRow() + "}" + super.toString();
    }

    public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final CompetitionScorersItem.ScorerHolder viewHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FootballScorersHolderModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public FootballScorersHolderModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public FootballScorersHolderModel setScorerRow(CompetitionScorerRow row) {
        // Marks the mutation first so a row set after the model was added to a controller can be
        // rejected instead of silently changing bound data.
        onMutation();
        super.updateScorerRow(row);
        return this;
    }

    public void bindItem(CompetitionScorersItem.ScorerHolder viewHolder) {
        super.unbind(viewHolder);
    }
}
