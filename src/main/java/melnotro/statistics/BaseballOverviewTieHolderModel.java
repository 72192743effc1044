/*
 * Describes one baseball overview ladder row as an Epoxy list model. The OverviewLadderRow is kept
 * through the parent's ladder-row property and drawn with the tie layout. A caller chains id or
 * key and setItem, then adds the model to an EpoxyController. Epoxy then runs handlePreBind, the
 * parent's bind, handlePostBind and finally unbind. Both bind hooks raise an error naming the list
 * position if the model changed after it was added. equals and hashCode cover the parent's state
 * plus the row, so Epoxy's diffing rebinds the view only when one of them differs.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class BaseballOverviewTieHolderModel extends LadderTableAdapter implements com.airbnb.epoxy.GeneratedModel, OverviewLadderModelBuilder {
    public BaseballOverviewTieHolderModel(TranslationsRepository translationsRepository, boolean header) {
        super(translationsRepository, header);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast is safe only because createNewHolder always returns a LadderHolder, so Epoxy
        // hands that holder type back here.
        assertNotChangedDuringBind((LadderHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The debug registration runs after the add and gives the two bind-time checks a baseline
        // to compare the model against.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_baseball_overview_tie;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        assertNotChangedBeforeBind(viewHolder, (LadderHolder) holder, position);
    }

    @Override
    public void unbind(LadderHolder holder) {
        unbindHolder(holder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseballOverviewTieHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BaseballOverviewTieHolderModel baseballOverviewTieHolderModel = (BaseballOverviewTieHolderModel) obj;
        baseballOverviewTieHolderModel.getClass();
        // A null row on both sides counts as equal, and a null row on one side only makes the
        // models unequal.
        if (getItem() != null ? !getItem().equals(baseballOverviewTieHolderModel.getItem()) : baseballOverviewTieHolderModel.getItem() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The four zero terms only multiply by 31 again. With a parent hash of 1 this step gives 1
        // × 31^5 = 28629151, then the row hash is added, and the sum wraps on int overflow.
        // Because the row feeds this value, changing the row after adding is what the bind checks
        // can catch.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        int rowHash = 0;
        if (getItem() != null) {
            rowHash = getItem().hashCode();
        }
        return hashCode + rowHash;
    }

    @Override
    public LadderHolder createNewHolder(ViewParent viewParent) {
        return new LadderHolder();
    }

    @Override
    public String toString() {
        return "BaseballOverviewTieHolderModel_{item=" + getItem() + "}" + super.toString();
    }

    public void assertNotChangedDuringBind(LadderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, LadderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BaseballOverviewTieHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BaseballOverviewTieHolderModel key(CharSequence charSequence) {
        // The key goes through the CharSequence overload of id, so it becomes the model's Epoxy
        // id, and whichever of id or key is called last wins.
        super.id(charSequence);
        return this;
    }

    @Override
    public BaseballOverviewTieHolderModel setItem(OverviewLadderRow overviewLadderRow) {
        // onMutation runs before the row is stored, so Epoxy's validation can reject a change made
        // after the model joined a controller.
        onMutation();
        super.setLadderRow(overviewLadderRow);
        return this;
    }

    public void unbindHolder(LadderHolder holder) {
        super.unbind(holder);
    }
}
