/*
 * An Epoxy model for one form row that includes ties, built on SoccerLadderAdapter and drawn with
 * the hockey form tie layout. setRow hands a FormLadderRow to the adapter's setItem, and setTitle
 * or id sets the Epoxy id. After addTo, onMutation and the bind hooks compare the current hash
 * with the hash recorded when the model was added. equals and hashCode include the row read
 * through getItem, so such a change is detected.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class SportOverviewFormTieHolderModel extends SoccerLadderAdapter
 implements com.airbnb.epoxy.GeneratedModel, FormTieRowBuilder {
  public SportOverviewFormTieHolderModel(TranslationsRepository translationsRepository,
      boolean showHeader) {
    // The repository and the header flag are forwarded to SoccerLadderAdapter.
    super(translationsRepository, showHeader);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast expects SoccerLadderHolder, matching createNewHolder.
    failChangedDuringBind((SoccerLadderHolder) holder, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Stores the state at add time as the reference for the bind-time validation.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_hockey_overview_form_tie;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    failChangedBeforeBind(viewHolder, (SoccerLadderHolder) holder, position);
  }

  @Override
  public void unbind(SoccerLadderHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SportOverviewFormTieHolderModel)) return false;
    if (!super.equals(o)) return false;
    SportOverviewFormTieHolderModel that = (SportOverviewFormTieHolderModel) o;
    // The comparison is null-safe: two null items are equal, and one null item is not.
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
    // For base hash h and item hash r, the result is h * 31^5 + r with int overflow wrapping.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    return result;
  }

  @Override
  public SoccerLadderHolder createNewHolder(ViewParent parent) {
    return new SoccerLadderHolder();
  }

  public void failChangedDuringBind(SoccerLadderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "SportOverviewFormTieHolderModel_{"
        + "item=" + getItem()
        + "}"
        + super.toString();
  }

  public void failChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, SoccerLadderHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SportOverviewFormTieHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SportOverviewFormTieHolderModel setTitle(CharSequence title) {
    // The title is only converted into the Epoxy id.
    super.id(title);
    return this;
  }

  @Override
  public SportOverviewFormTieHolderModel setRow(FormLadderRow row) {
    // Must precede setItem, so an already-added model is rejected with its row still unchanged.
    onMutation();
    super.setItem(row);
    return this;
  }

  public void unbindHolder(SoccerLadderHolder holder) {
    super.unbind(holder);
  }
}
