/*
 * Epoxy model for an empty placeholder row shown with adapter_placeholder_empty, carrying one text
 * value in the inherited item field. setDivision calls onMutation before writing item. addTo
 * records the model's state, and the pre- and post-bind hooks compare against that record. Because
 * equals and hashCode cover item, a change to item after adding is what those checks detect.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EmptyHolderModel extends EmptyTextItem
    implements GeneratedModel, DivisionHeaderBuilder {

  @Override
  public void handlePostBind(final Object object, final int i) {
    // Runs after bind; the cast assumes Epoxy hands back the EmptyTextHolder this model created.
    rejectChangedDuringBind((EmptyTextHolder) object, i);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The normal add comes first; this then records the state that the bind-time checks compare
    // against when debug validation is enabled.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_placeholder_empty;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int i) {
    rejectChangedBeforeBind(holder, (EmptyTextHolder) object, i);
  }

  @Override
  public void unbind(EmptyTextHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EmptyHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EmptyHolderModel that = (EmptyHolderModel) o;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each zero term only multiplies by 31, so a base hash h ends as h*31^5 plus the item hash; a
    // null item adds 0.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public EmptyTextHolder createNewHolder(ViewParent parent) {
    return new EmptyTextHolder();
  }

  public void rejectChangedDuringBind(EmptyTextHolder holder, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  public void rejectChangedBeforeBind(EpoxyViewHolder holder, EmptyTextHolder object,
      int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public EmptyHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "EmptyHolderModel_{"
        +"item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public EmptyHolderModel setTitle(CharSequence title) {
    // Only the Epoxy id comes from the text; item is untouched, and equal titles give equal ids.
    super.id(title);
    return this;
  }

  @Override
  public EmptyHolderModel setDivision(String item) {
    // onMutation must run before the write so Epoxy can refuse a change to a model it already
    // holds.
    onMutation();
    this.item = item;
    return this;
  }

  public void unbindHolder(EmptyTextHolder holder) {
    super.unbind(holder);
  }
}
