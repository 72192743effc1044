/*
 * Describes an over/under duel entry as an Epoxy list model drawn with the goals ring layout. It
 * holds an OverUnderDuelIndex in the inherited item field and a selection flag kept in the
 * parent's animate property. A caller chains key, setIndex and setSelected, then adds the model to
 * a controller. Epoxy calls handlePreBind, the bind, handlePostBind and unbind in that order. The
 * index and the flag both feed equals and hashCode, so changing either one makes Epoxy rebind the
 * view, and changing either one after adding trips the bind-time checks.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class GoalsRingHolderModel extends OverUnderDuelItem implements com.airbnb.epoxy.GeneratedModel, OverUnderDuelModelBuilder {
    public GoalsRingHolderModel(TranslationsRepository translationsRepository) {
        super(translationsRepository);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast relies on createNewHolder always producing an OverUnderHolder for this model.
        assertNotChangedDuringBind((OverUnderHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // This records the model for Epoxy's debug checks. Without it, the two assert methods
        // would have no baseline from the time of adding.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_common_goals_ring;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        assertNotChangedBeforeBind(viewHolder, (OverUnderHolder) holder, position);
    }

    @Override
    public void unbind(OverUnderHolder holder) {
        unbindHolder(holder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GoalsRingHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GoalsRingHolderModel goalsRingHolderModel = (GoalsRingHolderModel) obj;
        goalsRingHolderModel.getClass();
        // The index is read straight from the field rather than through a getter, unlike the
        // animate flag below.
        OverUnderDuelIndex overUnderDuelIndex = this.item;
        OverUnderDuelIndex overUnderDuelIndex2 = goalsRingHolderModel.item;
        if (overUnderDuelIndex != null) {
            if (!overUnderDuelIndex.equals(overUnderDuelIndex2)) {
                return false;
            }
        } else if (overUnderDuelIndex2 != null) {
            return false;
        }
        // The selection flag takes part in equality, so two models with the same index but
        // different selection are unequal and the view is rebound when selection toggles.
        if (getAnimate() == goalsRingHolderModel.getAnimate()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        OverUnderDuelIndex overUnderDuelIndex = this.item;
        // The index hash is folded in first and then multiplied by 31 before the flag is added.
        // With a base term of 0 and a null index, the result is 1 when selected and 0 when not.
        return ((hashCode + (overUnderDuelIndex != null ? overUnderDuelIndex.hashCode() : 0)) * 31) + (getAnimate() ? 1 : 0);
    }

    @Override
    public OverUnderHolder createNewHolder(ViewParent viewParent) {
        return new OverUnderHolder();
    }

    public void assertNotChangedDuringBind(OverUnderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // The flag is printed under the label selected, although it is read from getAnimate.
        return "GoalsRingHolderModel_{item=" + this.item + ", selected=" + getAnimate() + "}" + super.toString();
    }

    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, OverUnderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GoalsRingHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GoalsRingHolderModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public GoalsRingHolderModel setIndex(OverUnderDuelIndex overUnderDuelIndex) {
        onMutation();
        // The index is written directly into the inherited field after onMutation, so the mutation
        // check still precedes the change.
        this.item = overUnderDuelIndex;
        return this;
    }

    @Override
    public GoalsRingHolderModel setSelected(boolean selected) {
        onMutation();
        // setSelected stores its value as the parent's animate flag, and getAnimate reads the same
        // flag back in equals, hashCode and toString.
        super.setAnimate(selected);
        return this;
    }

    public void unbindHolder(OverUnderHolder holder) {
        super.unbind(holder);
    }
}
