/*
 * An Epoxy model for a statistics switch row, drawn with the switch layout on top of
 * StatisticsSwitchItem. Its state is a label and a selected flag. checked and setLabel change that
 * state after onMutation, and setTitle or id sets the Epoxy id. After addTo, the bind hooks
 * compare the hash with the one recorded at add time. Because equals and hashCode both use the
 * label and the selected flag, toggling the switch or relabelling the model after it has been
 * added is detected.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;

public class SwitchHolderModel extends StatisticsSwitchItem
 implements com.airbnb.epoxy.GeneratedModel, SwitchModelBuilder {
  public SwitchHolderModel(kotlin.jvm.functions.Function1 clauseBlock) {
    // The one-argument callback goes straight to StatisticsSwitchItem.
    super(clauseBlock);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    failChangedDuringBind((SwitchHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Captures the add-time state, including label and selected, for the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_matches_stats_tennis_switch;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
    failChangedBeforeBind(viewHolder, (SwitchHolder) object, position);
  }

  @Override
  public void unbind(SwitchHolder object) {
    unbindHolder(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SwitchHolderModel)) return false;
    if (!super.equals(o)) return false;
    SwitchHolderModel that = (SwitchHolderModel) o;
    // Labels are compared null-safely first, and the selected flags must then also match.
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    return getSelected() == that.getSelected();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (label != null ? label.hashCode() : 0);
    // With base hash h, a null label and selected set to true, the result is h * 31^6 + 1; with
    // selected false it is h * 31^6, so the flag always shifts the hash by 1.
    result = 31 * result + (getSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SwitchHolderModel_{"
        + "label=" + label
        + ", checked=" + getSelected()
        + "}"
        + super.toString();
  }

  @Override
  public SwitchHolderModel checked(boolean selected) {
    // onMutation runs before setSelected, so on an already-added model the toggle is rejected
    // before the flag changes.
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public SwitchHolderModel setLabel(String label) {
    // Same order as in checked: validate first, then write label.
    onMutation();
    this.label = label;
    return this;
  }

  @Override
  public SwitchHolder createNewHolder(ViewParent parent) {
    return new SwitchHolder();
  }

  public void failChangedDuringBind(SwitchHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, SwitchHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SwitchHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SwitchHolderModel setTitle(CharSequence title) {
    // The title is only hashed into the Epoxy id and is not shown as the label.
    super.id(title);
    return this;
  }

  public void unbindHolder(SwitchHolder object) {
    super.unbind(object);
  }
}
