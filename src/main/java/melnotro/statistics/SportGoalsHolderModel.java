/*
 * Describes one over/under row as an Epoxy list model drawn with the hockey goals layout. It
 * extends StatsOverUnderItem, passes the header flag and translations to it, and stores the
 * OverUnderRow through the parent's row property. A caller sets a key or id and the row, then adds
 * the model to a controller. Epoxy then checks on each bind that the model has not changed since
 * it was added. The row together with the parent's state decides equality, and that equality lets
 * Epoxy skip rebinding unchanged rows.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class SportGoalsHolderModel extends StatsOverUnderItem implements com.airbnb.epoxy.GeneratedModel, OverUnderRowModelBuilder {
    public SportGoalsHolderModel(boolean isHeader, TranslationsRepository translationsRepository) {
        // The header flag comes first here, unlike the ladder models, which take the translations
        // first.
        super(isHeader, translationsRepository);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        assertNotChangedDuringBind((StatsOverUnderHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The model is added first and then registered for debug validation. That registration is
        // what the bind-time assertions compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_hockey_goals;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        assertNotChangedBeforeBind(viewHolder, (StatsOverUnderHolder) holder, position);
    }

    @Override
    public void unbind(StatsOverUnderHolder holder) {
        unbindHolder(holder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SportGoalsHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SportGoalsHolderModel otherModel = (SportGoalsHolderModel) obj;
        otherModel.getClass();
        // Null rows on both models count as a match, while a null row on one side only makes the
        // models differ.
        if (getRow() != null ? !getRow().equals(otherModel.getRow()) : otherModel.getRow() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The chain reduces to super.hashCode() × 31^5 plus the row hash. For example, 1 gives
        // 28629151 plus the row hash, wrapping on overflow.
        return (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getRow() != null ? getRow().hashCode() : 0);
    }

    @Override
    public StatsOverUnderHolder createNewHolder(ViewParent viewParent) {
        return new StatsOverUnderHolder();
    }

    public void assertNotChangedDuringBind(StatsOverUnderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "SportGoalsHolderModel_{item=" + getRow() + "}" + super.toString();
    }

    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, StatsOverUnderHolder holder, int position) {
        // The holder argument is not read. Only a fixed message and the position reach f1.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SportGoalsHolderModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public SportGoalsHolderModel key(CharSequence key) {
        // The key becomes the Epoxy id through the CharSequence overload, replacing any earlier
        // id(long) value.
        super.id(key);
        return this;
    }

    @Override
    public SportGoalsHolderModel setItem(OverUnderRow overUnderRow) {
        // The mutation check runs before the parent's setter, so a late change is reported before
        // the row is overwritten.
        onMutation();
        super.setRow(overUnderRow);
        return this;
    }

    public void unbindHolder(StatsOverUnderHolder holder) {
        super.unbind(holder);
    }
}
