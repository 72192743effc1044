/*
 * Describes one team form row as an Epoxy list model drawn with the hockey overview form-overtime
 * layout. The translations, a draw flag and a header flag go to LadderRowItem3, and the
 * FormLadderRow is stored through the parent's row property. The model is built with key or id and
 * setItem, added to a controller, and then checked on each bind for changes since adding. Equality
 * covers the parent's result and the row, so Epoxy rebinds only when they differ.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class SportOverviewFormHolderModel extends LadderRowItem3 implements com.airbnb.epoxy.GeneratedModel, FormLadderModelBuilder {
    public SportOverviewFormHolderModel(TranslationsRepository translationsRepository, boolean hasDraw, boolean header) {
        // The draw and header flags reach only the parent constructor. This class compares just
        // the row, so whether the flags affect equality rests on the parent's equals.
        super(translationsRepository, hasDraw, header);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Epoxy returns the holder built by createNewHolder, always a LadderRowHolder, so the cast
        // matches.
        assertNotChangedDuringBind((LadderRowHolder) object, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registration after adding gives the pre-bind and post-bind assertions their reference
        // state.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_hockey_overview_form_overtime;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        assertNotChangedBeforeBind(viewHolder, (LadderRowHolder) object, position);
    }

    @Override
    public void unbind(LadderRowHolder object) {
        unbindHolder(object);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SportOverviewFormHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SportOverviewFormHolderModel sportOverviewFormHolderModel = (SportOverviewFormHolderModel) obj;
        sportOverviewFormHolderModel.getClass();
        // An equal row, or null rows on both sides, keeps this check from failing.
        if (getRow() != null ? !getRow().equals(sportOverviewFormHolderModel.getRow()) : sportOverviewFormHolderModel.getRow() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A parent hash of 3 yields 3 × 31^5 = 85887453 plus the row hash, or plus 0 when the row
        // is null.
        return (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getRow() != null ? getRow().hashCode() : 0);
    }

    @Override
    public LadderRowHolder createNewHolder(ViewParent viewParent) {
        return new LadderRowHolder();
    }

    public void assertNotChangedDuringBind(LadderRowHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "SportOverviewFormHolderModel_{item=" + getRow() + "}" + super.toString();
    }

    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, LadderRowHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SportOverviewFormHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SportOverviewFormHolderModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public SportOverviewFormHolderModel setItem(FormLadderRow formLadderRow) {
        // onMutation precedes the store, so a model already in a controller cannot change its row
        // unnoticed in debug builds.
        onMutation();
        super.setRow(formLadderRow);
        return this;
    }

    public void unbindHolder(LadderRowHolder holder) {
        super.unbind(holder);
    }
}
