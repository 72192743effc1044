/*
 * An Epoxy model for one hockey scorer detail row, drawn with the hockey detail scorers layout on
 * top of ScorerAdapter. row stores an AssistsPointsScorerRow through the adapter's setRow, and
 * setTitle or id gives the model its Epoxy id. After addTo, Epoxy debug validation uses onMutation
 * and the bind hooks to compare the current hash with the hash taken at add time. A row change
 * made after adding is therefore caught, because equals and hashCode include the row.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.AssistsPointsScorerRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class HockeyScorersDetailHolderModel extends ScorerAdapter
 implements com.airbnb.epoxy.GeneratedModel, AssistsScorersRowBuilder {
  public HockeyScorersDetailHolderModel(TranslationsRepository translationsRepository,
      boolean showHeader) {
    // The repository and the header flag pass to ScorerAdapter unchanged.
    super(translationsRepository, showHeader);
  }

  /**
   * Throws ClassCastException unless the holder is a ScorerHolder.
   */
  @Override
  public void handlePostBind(Object holder, int position) {
    failChangedDuringBind((ScorerHolder) holder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Captures the model's state when it is added, as the baseline for the checks in handlePreBind
    // and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_hockey_detail_scorers;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    // Runs before binding and fails if the model changed between the add and this bind.
    failChangedBeforeBind(viewHolder, (ScorerHolder) holder, position);
  }

  @Override
  public void unbind(ScorerHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HockeyScorersDetailHolderModel)) return false;
    if (!super.equals(o)) return false;
    HockeyScorersDetailHolderModel that = (HockeyScorersDetailHolderModel) o;
    // The row comparison is null-safe: both null counts as equal.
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
    // For base hash h and row hash r, the result is h * 31^5 + r; a row that is null contributes
    // 0.
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public ScorerHolder createNewHolder(ViewParent parent) {
    return new ScorerHolder();
  }

  public void failChangedDuringBind(ScorerHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "HockeyScorersDetailHolderModel_{"
        + "item=" + getRow()
        + "}"
        + super.toString();
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ScorerHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HockeyScorersDetailHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HockeyScorersDetailHolderModel setTitle(CharSequence title) {
    // The title is only hashed into the Epoxy id, so two models with the same title collide on id.
    super.id(title);
    return this;
  }

  @Override
  public HockeyScorersDetailHolderModel row(AssistsPointsScorerRow row) {
    // This must run before setRow, so an already-added model is rejected before its row changes.
    onMutation();
    super.setRow(row);
    return this;
  }

  public void unbindHolder(ScorerHolder holder) {
    super.unbind(holder);
  }
}
