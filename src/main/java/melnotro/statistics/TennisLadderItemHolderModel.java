/*
 * Epoxy model for one tennis ladder row in adapter_matches_stats_tennis_tennis_item. It holds a
 * TennisLadderRow in the inherited item field and a highlight flag kept by TennisLadderItem.
 * setLadderRow and setHighlighted each call onMutation first; the row is assigned directly, while
 * the flag goes through updateHighlighted and is read back with getHighlighted. equals and
 * hashCode include both values, so the state recorded in addTo lets the bind hooks catch a change
 * to either one.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadderRow;
import cz.pelvalin.fortuna.pl.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TennisLadderItemHolderModel extends TennisLadderItem
    implements GeneratedModel, TennisLadderItemBuilder {

  @Override
  public void handlePostBind(final Object object, final int i) {
    // Post-bind check; the cast assumes the TennisLadderHolder from createNewHolder.
    rejectChangedDuringBind((TennisLadderHolder) object, i);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_matches_stats_tennis_tennis_item;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int i) {
    rejectChangedBeforeBind(holder, (TennisLadderHolder) object, i);
  }

  @Override
  public void unbind(TennisLadderHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TennisLadderItemHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TennisLadderItemHolderModel that = (TennisLadderItemHolderModel) o;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // The highlight state is part of equality, so toggling it alone makes two otherwise equal
    // models differ.
    if (getHighlighted() != that.getHighlighted()) {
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
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // The flag adds 1 after one more multiply by 31: base 1, a null row and highlighted give
    // 28629151*31 + 1 = 887503682.
    result = 31 * result + (getHighlighted() ? 1 : 0);
    return result;
  }

  @Override
  public TennisLadderHolder createNewHolder(ViewParent parent) {
    // A fresh holder per view; the parent is not consulted.
    return new TennisLadderHolder();
  }

  @Override
  public String toString() {
    return "TennisLadderItemHolderModel_{"
        +"item=" + item
        +", highlighted=" + getHighlighted()
        + "}"
        + super.toString();
  }

  public void rejectChangedDuringBind(TennisLadderHolder holder, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  public void rejectChangedBeforeBind(EpoxyViewHolder holder, TennisLadderHolder object,
      int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public TennisLadderItemHolderModel setHighlighted(boolean highlighted) {
    onMutation();
    // The flag is stored by TennisLadderItem's updateHighlighted, not by a field here.
    super.updateHighlighted(highlighted);
    return this;
  }

  @Override
  public TennisLadderItemHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TennisLadderItemHolderModel setId(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public TennisLadderItemHolderModel setLadderRow(TennisLadderRow model) {
    onMutation();
    // Assigned directly to the inherited item field, the value that equals and toString read.
    this.item = model;
    return this;
  }

  public void unbindHolder(TennisLadderHolder holder) {
    super.unbind(holder);
  }
}
