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

    /**
     * Two-team comparison on adapter_stats_mutual_points. Its identity is both names and both
     * value lists, and for each field null matches only null.
     */
    public MutualPointsHolderModel(TranslationsRepository translationsRepository, StatsType statsType) {
        super(translationsRepository, statsType);
    }

    @Override
    public MutualPointsHolderModel setValuesAway(List values) {
        onMutation();
        // The list is stored by reference, not copied. Changing it afterwards changes this model's
        // equals and hashCode.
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
    public void handlePostBind(final Object obj, int i) {
        rejectChangeDuringBind((TeamComparisonItem.TeamComparisonHolder) obj, i);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController cVar) {
        super.addTo(cVar);
        addWithDebugValidation(cVar);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_mutual_points;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyController, Object obj, int i) {
        rejectChangeBeforeBind(epoxyController, (TeamComparisonItem.TeamComparisonHolder) obj, i);
    }

    @Override
    public void unbind(TeamComparisonItem.TeamComparisonHolder obj) {
        this.bindItem((TeamComparisonItem.TeamComparisonHolder) obj);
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
            String str = this.homeName;
            // Fields are compared in the order home name, away name, home values, away values. The
            // first mismatch returns false.
            if (str == null ? mutualPointsHolderModel.homeName != null : !str.equals(mutualPointsHolderModel.homeName)) {
                return false;
            }
            String str2 = this.awayName;
            if (str2 == null ? mutualPointsHolderModel.awayName != null : !str2.equals(mutualPointsHolderModel.awayName)) {
                return false;
            }
            List list = this.valuesHome;
            // List.equals compares elements in order, so the same values in a different order do
            // not match.
            if (list == null ? mutualPointsHolderModel.valuesHome != null : !list.equals(mutualPointsHolderModel.valuesHome)) {
                return false;
            }
            List list2 = this.valuesAway;
            return list2 == null ? mutualPointsHolderModel.valuesAway == null : list2.equals(mutualPointsHolderModel.valuesAway);
        }
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = this.homeName;
        int i = 0;
        // The field weights are 31^3, 31^2, 31 and 1 for homeName, awayName, valuesHome and
        // valuesAway, that is 29791, 961, 31 and 1, on top of super.hashCode() times 31^8.
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.awayName;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        List list = this.valuesHome;
        int hashCode4 = (hashCode3 + (list != null ? list.hashCode() : 0)) * 31;
        List list2 = this.valuesAway;
        // A null list adds 0, while an empty list hashes to 1. This keeps null and empty apart
        // here, just as equals does.
        if (list2 != null) {
            i = list2.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public MutualPointsHolderModel setAwayName(String name) {
        // Y0 runs before the write. Keep that order in every setter.
        onMutation();
        this.awayName = name;
        return this;
    }

    @Override
    public String toString() {
        return "MutualPointsHolderModel_{homeName=" + homeName + ", awayName=" + awayName + ", valuesHome=" + valuesHome + ", valuesAway=" + valuesAway + "}" + super.toString();
    }

    @Override
    public TeamComparisonItem.TeamComparisonHolder createNewHolder(ViewParent parent) {
        return new TeamComparisonItem.TeamComparisonHolder();
    }

    public void rejectChangeDuringBind(final TeamComparisonItem.TeamComparisonHolder viewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void rejectChangeBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyController, final TeamComparisonItem.TeamComparisonHolder viewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public MutualPointsHolderModel setHomeName(String name) {
        onMutation();
        this.homeName = name;
        return this;
    }

    @Override
    public MutualPointsHolderModel id(long j) {
        super.id(j);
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
