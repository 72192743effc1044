/*
 * Compares home and away values in an Epoxy list model for the mutual points layout, built on
 * TeamComparisonItem with a StatsType given at construction and a new TeamComparisonHolder per
 * view. Four setters write the home and away names and value lists straight into inherited fields,
 * each after onMutation. addTo records the model's state, and the bind hooks check that equals and
 * hashCode, which cover those four fields on top of the superclass result, still give the same
 * state. Everything should therefore be set before the model is added.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.StatsType;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import java.util.List;

/**
 * Mutual points.
 */
public class MutualPointsHolderModel extends TeamComparisonItem implements com.airbnb.epoxy.GeneratedModel, MutualPointsModelBuilder {

    public MutualPointsHolderModel(TranslationsRepository translationsRepository, StatsType statsType) {
        super(translationsRepository, statsType);
    }

    @Override
    public MutualPointsHolderModel setValuesAway(List values) {
        // Keeps the caller's list reference as is, so changing that list's contents later also
        // changes hashCode under the List contract and fails the bind-time check.
        onMutation();
        this.valuesAway = values;
        return this;
    }

    @Override
    public MutualPointsHolderModel setValuesHome(List values) {
        onMutation();
        this.valuesHome = values;
        return this;
    }

    @Override
    public void handlePostBind(final Object holder, int position) {
        rejectChangeDuringBind((TeamComparisonItem.TeamComparisonHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Records the add-time hash after super.addTo has registered the model with the
        // controller.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_mutual_points;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        rejectChangeBeforeBind(epoxyViewHolder, (TeamComparisonItem.TeamComparisonHolder) holder, position);
    }

    @Override
    public void unbind(TeamComparisonItem.TeamComparisonHolder holder) {
        // Delegates to bindItem, which in turn calls the superclass unbind.
        this.bindItem(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof MutualPointsHolderModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            MutualPointsHolderModel mutualPointsHolderModel = (MutualPointsHolderModel) obj;
            // Each field is compared null-safely and the first mismatch returns false; the names
            // are checked before the value lists.
            String ownHomeName = this.homeName;
            if (ownHomeName == null ? mutualPointsHolderModel.homeName != null : !ownHomeName.equals(mutualPointsHolderModel.homeName)) {
                return false;
            }
            String ownAwayName = this.awayName;
            if (ownAwayName == null ? mutualPointsHolderModel.awayName != null : !ownAwayName.equals(mutualPointsHolderModel.awayName)) {
                return false;
            }
            List ownValuesHome = this.valuesHome;
            if (ownValuesHome == null ? mutualPointsHolderModel.valuesHome != null : !ownValuesHome.equals(mutualPointsHolderModel.valuesHome)) {
                return false;
            }
            List ownValuesAway = this.valuesAway;
            // List.equals compares element by element in order, so the same values in a different
            // order make the models differ.
            return ownValuesAway == null ? mutualPointsHolderModel.valuesAway == null : ownValuesAway.equals(mutualPointsHolderModel.valuesAway);
        }
    }

    @Override
    public int hashCode() {
        // A super hash of 1 gives 28,629,151 here, which is then folded as (h + field hash) * 31
        // for each name and the home values, and finally the away values hash is added.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String ownHomeName = this.homeName;
        // Stays 0 when there are no away values, matching the null case in equals.
        int valuesAwayHash = 0;
        int hashCode2 = (hashCode + (ownHomeName != null ? ownHomeName.hashCode() : 0)) * 31;
        String ownAwayName = this.awayName;
        int hashCode3 = (hashCode2 + (ownAwayName != null ? ownAwayName.hashCode() : 0)) * 31;
        List ownValuesHome = this.valuesHome;
        int hashCode4 = (hashCode3 + (ownValuesHome != null ? ownValuesHome.hashCode() : 0)) * 31;
        List ownValuesAway = this.valuesAway;
        if (ownValuesAway != null) {
            valuesAwayHash = ownValuesAway.hashCode();
        }
        return hashCode4 + valuesAwayHash;
    }

    @Override
    public MutualPointsHolderModel setAwayName(String name) {
        // Like every setter here, this flags the mutation before the field is written.
        onMutation();
        this.awayName = name;
        return this;
    }

    @Override
    public String toString() {
        // Prints all four fields followed by the superclass description.
        return "MutualPointsHolderModel_{homeName=" + homeName + ", awayName=" + awayName + ", valuesHome=" + valuesHome + ", valuesAway=" + valuesAway + "}" + super.toString();
    }

    @Override
    public TeamComparisonItem.TeamComparisonHolder createNewHolder(ViewParent parent) {
        return new TeamComparisonItem.TeamComparisonHolder();
    }

    public void rejectChangeDuringBind(final TeamComparisonItem.TeamComparisonHolder viewHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final TeamComparisonItem.TeamComparisonHolder viewHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MutualPointsHolderModel setHomeName(String name) {
        onMutation();
        this.homeName = name;
        return this;
    }

    @Override
    public MutualPointsHolderModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public MutualPointsHolderModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void bindItem(TeamComparisonItem.TeamComparisonHolder viewHolder) {
        super.unbind(viewHolder);
    }
}
