/*
 * Builds the Epoxy row for the tennis head-to-head bar with a TennisDuelHolder, on the same
 * adapter_stats_duel_ratio layout that DuelRatioHolderModel uses. A controller sets id, winRatio
 * and selected while building. Those values are the state that equals and hashCode cover and that
 * the pre-bind and post-bind checks guard.
 */
package melnotro.statistics;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.DuelMatches;
import cz.pelvalin.fortuna.pl.R;

/**
 * Epoxy model of the tennis head-to-head ratio bar (TennisDuelItem): each player's wins. Its
 * state is the ratio and whether the page is shown (selected), which starts the bars' animation.
 */
public class DuelRatioModel extends TennisDuelItem implements GeneratedModel<TennisDuelItem.TennisDuelHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TennisDuelHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TennisDuelHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_stats_duel_ratio;
  }

  @Override
  public TennisDuelHolder createNewHolder(ViewParent parent) {
    return new TennisDuelHolder();
  }

  /**
   * Overrides id to return DuelRatioModel, so winRatio and selected can follow it in one chain.
   * Giving two models the same key gives them the same id.
   */
  @Override
  public DuelRatioModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public DuelRatioModel winRatio(DuelMatches.TennisDuelRatio ratio) {
    onMutation();
    setItem(ratio);
    return this;
  }

  public DuelRatioModel selected(boolean selected) {
    onMutation();
    // The flag is part of equals and hashCode, so flipping it makes Epoxy see a changed model and
    // rebind it.
    setAnimate(selected);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DuelRatioModel) || !super.equals(o)) return false;
    DuelRatioModel that = (DuelRatioModel) o;
    return getAnimate() == that.getAnimate() && Objects.equals(item, that.item);
  }

  @Override
  public int hashCode() {
    return 31 * (31 * super.hashCode() + (item != null ? item.hashCode() : 0)) + (getAnimate() ? 1 : 0);
  }
}
