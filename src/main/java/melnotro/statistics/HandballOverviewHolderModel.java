/*
 * An Epoxy model for one handball overview row, drawn with the handball overview layout on top of
 * TeamLadderAdapter. setItem routes an OverviewLadderRow into the adapter's row, and key or id
 * sets the Epoxy id. After addTo, onMutation and the bind hooks compare the model's hash against
 * the hash recorded at add time. For that reason equals and hashCode include the row in addition
 * to the base model state.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class HandballOverviewHolderModel extends TeamLadderAdapter
 implements com.airbnb.epoxy.GeneratedModel, OverviewLadderVariantModelBuilder {
  public HandballOverviewHolderModel(TranslationsRepository translationsRepository,
      boolean showHeader) {
    // The repository and the header flag are handed to TeamLadderAdapter, and nothing is stored
    // here.
    super(translationsRepository, showHeader);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The holder is cast to TeamRowHolder, matching what createNewHolder produces.
    failChangedDuringBind((TeamRowHolder) holder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time, which the pre-bind and post-bind validation checks compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_handball_overview;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    failChangedBeforeBind(viewHolder, (TeamRowHolder) holder, position);
  }

  @Override
  public void unbind(TeamRowHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HandballOverviewHolderModel)) return false;
    if (!super.equals(o)) return false;
    HandballOverviewHolderModel that = (HandballOverviewHolderModel) o;
    // Null-safe: two null rows are equal, but a null row never equals a non-null one.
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
    // With base hash h and a row hash r, the result is h * 31^5 + r, using int wrap-around.
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public TeamRowHolder createNewHolder(ViewParent parent) {
    return new TeamRowHolder();
  }

  @Override
  public String toString() {
    return "HandballOverviewHolderModel_{"
        + "item=" + getRow()
        + "}"
        + super.toString();
  }

  public void failChangedDuringBind(TeamRowHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, TeamRowHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HandballOverviewHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HandballOverviewHolderModel key(CharSequence key) {
    // The CharSequence is hashed into the long Epoxy id, and the key itself is not kept.
    super.id(key);
    return this;
  }

  @Override
  public HandballOverviewHolderModel setItem(OverviewLadderRow row) {
    // Calling onMutation first means a model that is already added fails before its row is
    // replaced.
    onMutation();
    super.setRow(row);
    return this;
  }

  public void unbindHolder(TeamRowHolder holder) {
    super.unbind(holder);
  }
}
