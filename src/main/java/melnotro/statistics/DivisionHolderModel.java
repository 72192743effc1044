/*
 * An Epoxy model for one division row, holding the division name in the inherited item field and
 * using the division layout. setDivision writes that field after onMutation, and setTitle or id
 * supplies the Epoxy id. After addTo, the bind hooks use debug validation to check that the hash
 * has not changed since the add. Because equals and hashCode both cover item, any change to the
 * name shows up in that check.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;

public class DivisionHolderModel extends DivisionAdapter
 implements com.airbnb.epoxy.GeneratedModel, DivisionModelBuilder {

  @Override
  public void handlePostBind(Object object, int position) {
    failChangedDuringBind((DivisionHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_division;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
    failChangedBeforeBind(viewHolder, (DivisionHolder) object, position);
  }

  @Override
  public void unbind(DivisionHolder object) {
    unbindHolder(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DivisionHolderModel)) return false;
    if (!super.equals(o)) return false;
    DivisionHolderModel that = (DivisionHolderModel) o;
    // item is a String, so names are compared by content, and two nulls count as equal.
    if (item != null ? !item.equals(that.item) : that.item != null) {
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
    // For item "A" (hash 65) and base hash h, the result is h * 31^5 + 65, wrapping on int
    // overflow.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DivisionHolderModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public DivisionHolderModel setTitle(CharSequence key) {
    // The text only becomes the Epoxy id through hashing, and it is not stored as a field.
    super.id(key);
    return this;
  }

  @Override
  public DivisionHolderModel setDivision(String item) {
    // This must come before the assignment: once the model is added, onMutation rejects the change
    // while item still holds its old value.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public DivisionHolder createNewHolder(ViewParent parent) {
    return new DivisionHolder();
  }

  public void failChangedDuringBind(DivisionHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DivisionHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DivisionHolderModel id(long id) {
    super.id(id);
    return this;
  }

  public void unbindHolder(DivisionHolder object) {
    super.unbind(object);
  }
}
