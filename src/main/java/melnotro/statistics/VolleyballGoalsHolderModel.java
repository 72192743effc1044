/*
 * An Epoxy model for one volleyball over/under row, drawn with the volleyball goals layout on top
 * of OverUnderAdapter. row stores an OverUnderRow through the adapter's setRow, and setTitle or id
 * sets the Epoxy id. After addTo, onMutation and the bind hooks compare the current hash against
 * the hash recorded at add time. For that check to see changes, equals and hashCode include the
 * row along with the base model state.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class VolleyballGoalsHolderModel extends OverUnderAdapter
 implements com.airbnb.epoxy.GeneratedModel, OverUnderRowBuilder {
  public VolleyballGoalsHolderModel(boolean isHeader,
      TranslationsRepository translationsRepository) {
    // The header flag comes first here, and it is passed with the repository to OverUnderAdapter
    // in the same order.
    super(isHeader, translationsRepository);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast expects OverUnderHolder, matching createNewHolder.
    failChangedDuringBind((OverUnderHolder) holder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state that the bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_volleyball_goals;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    failChangedBeforeBind(viewHolder, (OverUnderHolder) holder, position);
  }

  @Override
  public void unbind(OverUnderHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VolleyballGoalsHolderModel)) return false;
    if (!super.equals(o)) return false;
    VolleyballGoalsHolderModel that = (VolleyballGoalsHolderModel) o;
    // Null-safe: two null rows are equal, and a null row never equals a set one.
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
    // For base hash h and row hash r, the result is h * 31^5 + r, wrapping on int overflow.
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public OverUnderHolder createNewHolder(ViewParent parent) {
    return new OverUnderHolder();
  }

  public void failChangedDuringBind(OverUnderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "VolleyballGoalsHolderModel_{"
        + "item=" + getRow()
        + "}"
        + super.toString();
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, OverUnderHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VolleyballGoalsHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VolleyballGoalsHolderModel setTitle(CharSequence title) {
    // The title only becomes the Epoxy id through hashing.
    super.id(title);
    return this;
  }

  @Override
  public VolleyballGoalsHolderModel row(OverUnderRow row) {
    // Must come before setRow, so an already-added model fails before its row is replaced.
    onMutation();
    super.setRow(row);
    return this;
  }

  public void unbindHolder(OverUnderHolder holder) {
    super.unbind(holder);
  }
}
