/*
 * An Epoxy model for one basketball overview ladder row, drawn with the basketball overview layout
 * on top of OverviewLadderAdapter. A controller sets the row with setItem and an id with key or
 * id, then calls addTo. From that point, onMutation and the pre- and post-bind hooks use Epoxy
 * debug validation to reject changes. The check compares hashCode with the value recorded at add
 * time. For that reason equals and hashCode both cover the row alongside the base model state.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class BasketballOverviewHolderModel extends OverviewLadderAdapter
 implements com.airbnb.epoxy.GeneratedModel, OverviewLadderAltModelBuilder {
  /**
   * The repository and the three flags go straight to the adapter constructor, and this class
   * keeps no copy of them.
   */
  public BasketballOverviewHolderModel(TranslationsRepository translationsRepository,
      boolean showPercent, boolean expandFavorite, boolean showHeader) {
    super(translationsRepository, showPercent, expandFavorite, showHeader);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast fails with ClassCastException if Epoxy passes a holder of any other type, which
    // cannot happen while createNewHolder returns OverviewRowHolder.
    failChangedDuringBind((OverviewRowHolder) holder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add and records the model's state at add time, which the later bind
    // checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_basketball_overview;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    failChangedBeforeBind(viewHolder, (OverviewRowHolder) holder, position);
  }

  @Override
  public void unbind(OverviewRowHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BasketballOverviewHolderModel)) return false;
    if (!super.equals(o)) return false;
    BasketballOverviewHolderModel that = (BasketballOverviewHolderModel) o;
    // The row comparison is null-safe: two null rows count as equal, but a null row and a non-null
    // row do not.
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
    // With base hash h and a null row, the four zero steps and this one leave h * 31^5, that is h
    // * 28629151 with int wrap-around.
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public OverviewRowHolder createNewHolder(ViewParent parent) {
    return new OverviewRowHolder();
  }

  @Override
  public String toString() {
    return "BasketballOverviewHolderModel_{"
        + "item=" + getRow()
        + "}"
        + super.toString();
  }

  public void failChangedDuringBind(OverviewRowHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, OverviewRowHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BasketballOverviewHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BasketballOverviewHolderModel key(CharSequence key) {
    // The text key is hashed into the Epoxy id, and no separate key field is kept.
    super.id(key);
    return this;
  }

  @Override
  public BasketballOverviewHolderModel setItem(OverviewLadderRow row) {
    // onMutation runs before the write, so on a model already added to a controller it rejects the
    // change before the row is touched.
    onMutation();
    super.setRow(row);
    return this;
  }

  public void unbindHolder(OverviewRowHolder holder) {
    super.unbind(holder);
  }
}
