/*
 * Epoxy model for an overview ladder row in adapter_stats_volleyball_overview, built on
 * OverviewLadderAdapter2 with a translations repository and a boolean flag, and bound through a
 * LadderHolder. setLadderRow calls onMutation and then the parent's setRow. getRow reads the row
 * back for equals, hashCode and toString. addTo records the state, and the pre- and post-bind
 * hooks fail with their messages if the row changed since then.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class VolleyballOverviewHolderModel extends OverviewLadderAdapter2
    implements GeneratedModel, VolleyballOverviewBuilder {

  public VolleyballOverviewHolderModel(TranslationsRepository translationsRepository,
      boolean type) {
    super(translationsRepository, type);
  }

  @Override
  public void handlePostBind(final Object object, final int i) {
    // Runs after bind; the cast assumes the LadderHolder from createNewHolder.
    rejectChangedDuringBind((LadderHolder) object, i);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_volleyball_overview;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int i) {
    // Runs before bind and fails if the row changed between adding and binding.
    rejectChangedBeforeBind(holder, (LadderHolder) object, i);
  }

  @Override
  public void unbind(LadderHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VolleyballOverviewHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VolleyballOverviewHolderModel that = (VolleyballOverviewHolderModel) o;
    // Beyond the base equality only the row is compared, and two null rows are equal.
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
    // For base hash 2 and a null row the result is 2*31^5 = 57258302.
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public LadderHolder createNewHolder(ViewParent parent) {
    // A fresh holder per view; the parent is not used.
    return new LadderHolder();
  }

  @Override
  public String toString() {
    return "VolleyballOverviewHolderModel_{"
        +"item=" + getRow()
        + "}"
        + super.toString();
  }

  public void rejectChangedDuringBind(LadderHolder holder, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  public void rejectChangedBeforeBind(EpoxyViewHolder holder, LadderHolder object,
      int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public VolleyballOverviewHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VolleyballOverviewHolderModel setId(CharSequence title) {
    // The title text becomes the Epoxy id and does not touch the row.
    super.id(title);
    return this;
  }

  @Override
  public VolleyballOverviewHolderModel setLadderRow(OverviewLadderRow item) {
    onMutation();
    // onMutation runs first so a change to an already added model is refused before the parent
    // stores the row.
    super.setRow(item);
    return this;
  }

  public void unbindHolder(LadderHolder holder) {
    super.unbind(holder);
  }
}
