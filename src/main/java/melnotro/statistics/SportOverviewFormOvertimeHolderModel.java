/*
 * An Epoxy model for one form ladder row with overtime, built on HockeyLadderAdapter and using the
 * hockey form overtime layout. setRow stores a FormLadderRow through the adapter's setItem, and
 * setTitle or id sets the Epoxy id. After addTo, onMutation and the bind hooks compare the hash
 * with the one recorded at add time and reject later changes. equals and hashCode read the row
 * back through getItem, so a row change alters both.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class SportOverviewFormOvertimeHolderModel extends HockeyLadderAdapter
 implements com.airbnb.epoxy.GeneratedModel, FormLadderRowBuilder {
  public SportOverviewFormOvertimeHolderModel(TranslationsRepository translationsRepository,
      boolean showHeader) {
    // The repository and the header flag are passed to HockeyLadderAdapter and are not kept here.
    super(translationsRepository, showHeader);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast expects HockeyLadderHolder, which is the type createNewHolder returns.
    failChangedDuringBind((HockeyLadderHolder) holder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state that the later bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_hockey_overview_form_overtime;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    failChangedBeforeBind(viewHolder, (HockeyLadderHolder) holder, position);
  }

  @Override
  public void unbind(HockeyLadderHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SportOverviewFormOvertimeHolderModel)) return false;
    if (!super.equals(o)) return false;
    SportOverviewFormOvertimeHolderModel that = (SportOverviewFormOvertimeHolderModel) o;
    // getItem returns the row stored by setRow, and the comparison is null-safe with two nulls
    // counting as equal.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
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
    // With base hash h and a null item, the result is h * 31^5, which is h * 28629151 with int
    // wrap-around.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    return result;
  }

  @Override
  public HockeyLadderHolder createNewHolder(ViewParent parent) {
    return new HockeyLadderHolder();
  }

  public void failChangedDuringBind(HockeyLadderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "SportOverviewFormOvertimeHolderModel_{"
        + "item=" + getItem()
        + "}"
        + super.toString();
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, HockeyLadderHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SportOverviewFormOvertimeHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SportOverviewFormOvertimeHolderModel setTitle(CharSequence title) {
    // The title becomes the Epoxy id through hashing and is not stored otherwise.
    super.id(title);
    return this;
  }

  @Override
  public SportOverviewFormOvertimeHolderModel setRow(FormLadderRow row) {
    // onMutation runs before setItem, so a change to an already-added model fails before the row
    // is replaced.
    onMutation();
    super.setItem(row);
    return this;
  }

  public void unbindHolder(HockeyLadderHolder holder) {
    super.unbind(holder);
  }
}
