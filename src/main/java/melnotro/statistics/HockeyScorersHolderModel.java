/*
 * Epoxy model that renders one scorer row, with assists and points, into
 * adapter_stats_hockey_scorers, built on ScorersItem with a translations repository and a boolean
 * flag. The row is kept by ScorersItem: setRow calls onMutation and then updateRow, and equals,
 * hashCode and toString read it back through getRow. addTo records the state. The pre- and
 * post-bind hooks fail through validateStateHasNotChangedSinceAdded, with their own messages, when
 * the row changed after adding or during bind.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HockeyScorersHolderModel extends ScorersItem
    implements GeneratedModel, CompetitionAssistsScorersRowBuilder {

  public HockeyScorersHolderModel(TranslationsRepository translationsRepository, boolean type) {
    super(translationsRepository, type);
  }

  @Override
  public void handlePostBind(final Object object, final int i) {
    rejectChangedDuringBind((ScorersHolder) object, i);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_hockey_scorers;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int i) {
    // Called before bind; the cast relies on the holder being the ScorersHolder from
    // createNewHolder.
    rejectChangedBeforeBind(holder, (ScorersHolder) object, i);
  }

  @Override
  public void unbind(ScorersHolder holder) {
    unbindHolder(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HockeyScorersHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HockeyScorersHolderModel that = (HockeyScorersHolderModel) o;
    // Epoxy diffing uses this result, so models whose rows are equal, or both null, count as
    // unchanged.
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
    // Worked example: base hash 1 with a null row gives 31^5 = 28629151.
    result = 31 * result + (getRow() != null ? getRow().hashCode() : 0);
    return result;
  }

  @Override
  public ScorersHolder createNewHolder(ViewParent parent) {
    // A fresh holder for each view; the ViewParent argument is not used.
    return new ScorersHolder();
  }

  public void rejectChangedDuringBind(ScorersHolder holder, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public String toString() {
    return "HockeyScorersHolderModel_{"
        +"item=" + getRow()
        + "}"
        + super.toString();
  }

  public void rejectChangedBeforeBind(EpoxyViewHolder holder, ScorersHolder object,
      int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public HockeyScorersHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HockeyScorersHolderModel setTitle(CharSequence title) {
    // The title text becomes the Epoxy id and does not touch the row.
    super.id(title);
    return this;
  }

  @Override
  public HockeyScorersHolderModel setRow(CompetitionAssistsPointsScorerRow item) {
    onMutation();
    // The row is stored through ScorersItem's updateRow rather than a field here, so getRow
    // reflects it.
    super.updateRow(item);
    return this;
  }

  public void unbindHolder(ScorersHolder holder) {
    super.unbind(holder);
  }
}
