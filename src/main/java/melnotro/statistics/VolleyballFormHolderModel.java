/*
 * Epoxy model for a form ladder row in adapter_stats_volleyball_overview_form, built on
 * FormLadderItem with a translations repository and a boolean flag. setRow calls onMutation and
 * passes the FormLadderRow to the parent's updateRow. getRow reads the row back for equals,
 * hashCode and toString. addTo records the state, and the pre- and post-bind hooks fail with their
 * messages if the row changed after adding or during bind.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class VolleyballFormHolderModel extends FormLadderItem
    implements GeneratedModel, FormLadderBuilder {

  public VolleyballFormHolderModel(TranslationsRepository translationsRepository, boolean type) {
    super(translationsRepository, type);
  }

  @Override
  public void handlePostBind(final Object object, final int i) {
    // After-bind hook; the cast relies on the FormLadderHolder from createNewHolder.
    rejectChangedDuringBind((FormLadderHolder) object, i);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_volleyball_overview_form;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int i) {
    // Before-bind hook, which catches a row replaced between adding and binding.
    rejectChangedBeforeBind(holder, (FormLadderHolder) object, i);
  }

  @Override
  public void unbind(FormLadderHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VolleyballFormHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VolleyballFormHolderModel that = (VolleyballFormHolderModel) o;
    // Two null rows count as equal; a null row against a set row does not.
    if (getRow() != null ? !getRow().equals(that.getRow()) : that.getRow() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Worked example: base hash 1 and a null row give 28629151.
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public FormLadderHolder createNewHolder(ViewParent parent) {
    // One new holder per view; ViewParent is unused.
    return new FormLadderHolder();
  }

  public void rejectChangedDuringBind(FormLadderHolder holder, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public String toString() {
    return "VolleyballOverviewFormHolderModel_{"
        +"item=" + getRow()
        + "}"
        + super.toString();
  }

  public void rejectChangedBeforeBind(EpoxyViewHolder holder, FormLadderHolder object,
      int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public VolleyballFormHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VolleyballFormHolderModel setTitle(CharSequence title) {
    // setTitle derives the Epoxy id from the text and leaves the row as it is.
    super.id(title);
    return this;
  }

  @Override
  public VolleyballFormHolderModel setRow(FormLadderRow item) {
    onMutation();
    // The row is kept by FormLadderItem's updateRow, so getRow returns it afterwards.
    super.updateRow(item);
    return this;
  }

  public void unbindHolder(FormLadderHolder holder) {
    super.unbind(holder);
  }
}
