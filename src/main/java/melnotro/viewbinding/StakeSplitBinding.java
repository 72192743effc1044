/*
 * Holds the views of the stake split layout: three VerticalStakeBarChart views each paired with a
 * text view, an odds button bar, a progress bar, the stake_split_empty text and a separator, all
 * under a swipe-refresh root. inflate loads the layout and passes the result to bind. bind looks
 * up each child in a fixed order, takes refreshLayout from the root by cast, and either constructs
 * the binding or throws a NullPointerException naming the first missing ID. getRoot and
 * refreshLayout give the same object.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar;
import cz.pelvalin.fortuna.widgets.statistics.VerticalStakeBarChart;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

public final class StakeSplitBinding implements ViewBinding {

  public final SensitiveSwipeRefreshLayout rootView;

  public final ConstraintLayout barChartsLayout;

  public final ConstraintLayout dataLayout;

  public final VerticalStakeBarChart drawStake;

  public final TextView drawStakeTxt;

  public final VerticalStakeBarChart lossStake;

  public final TextView lossStakeTxt;

  public final OddButtonBar oddsButtonBar;

  public final ContentLoadingProgressBar progressBar;

  /**
   * Same object as rootView. bind casts the root rather than searching for it, because the child
   * search does not match the root.
   */
  public final SensitiveSwipeRefreshLayout refreshLayout;

  /**
   * Typed as a plain View, so the layout may use any view class for it.
   */
  public final View separatorLine;

  public final TextView stakeSplitEmpty;

  public final VerticalStakeBarChart winStake;

  public final TextView winStakeTxt;

  public StakeSplitBinding(SensitiveSwipeRefreshLayout rootView,
      ConstraintLayout barChartsLayout, ConstraintLayout dataLayout,
      VerticalStakeBarChart drawStake, TextView drawStakeTxt,
      VerticalStakeBarChart lossStake, TextView lossStakeTxt, OddButtonBar oddsButtonBar,
      ContentLoadingProgressBar progressBar, SensitiveSwipeRefreshLayout refreshLayout,
      View separatorLine, TextView stakeSplitEmpty, VerticalStakeBarChart winStake,
      TextView winStakeTxt) {
    this.rootView = rootView;
    this.barChartsLayout = barChartsLayout;
    this.dataLayout = dataLayout;
    this.drawStake = drawStake;
    this.drawStakeTxt = drawStakeTxt;
    this.lossStake = lossStake;
    this.lossStakeTxt = lossStakeTxt;
    this.oddsButtonBar = oddsButtonBar;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.separatorLine = separatorLine;
    this.stakeSplitEmpty = stakeSplitEmpty;
    this.winStake = winStake;
    this.winStakeTxt = winStakeTxt;
  }

  @Override
  public SensitiveSwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static StakeSplitBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bar_charts_layout;
      // Lookups run in the order the constructor takes them; when several are missing, the first
      // in this order is the one reported.
      ConstraintLayout barChartsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barChartsLayout == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.draw_stake;
      VerticalStakeBarChart drawStake = ViewBindings.findChildViewById(rootView, id);
      if (drawStake == null) {
        break missingId;
      }

      id = R.id.draw_stake_txt;
      TextView drawStakeTxt = ViewBindings.findChildViewById(rootView, id);
      if (drawStakeTxt == null) {
        break missingId;
      }

      id = R.id.loss_stake;
      VerticalStakeBarChart lossStake = ViewBindings.findChildViewById(rootView, id);
      if (lossStake == null) {
        break missingId;
      }

      id = R.id.loss_stake_txt;
      TextView lossStakeTxt = ViewBindings.findChildViewById(rootView, id);
      if (lossStakeTxt == null) {
        break missingId;
      }

      id = R.id.odds_button_bar;
      OddButtonBar oddsButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (oddsButtonBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing view among the first eight is reported as a
      // missing ID, while a root of the wrong type with those eight present fails here with
      // ClassCastException.
      SensitiveSwipeRefreshLayout refreshLayout = (SensitiveSwipeRefreshLayout) rootView;

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.stake_split_empty;
      TextView stakeSplitEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stakeSplitEmpty == null) {
        break missingId;
      }

      id = R.id.win_stake;
      VerticalStakeBarChart winStake = ViewBindings.findChildViewById(rootView, id);
      if (winStake == null) {
        break missingId;
      }

      id = R.id.win_stake_txt;
      TextView winStakeTxt = ViewBindings.findChildViewById(rootView, id);
      if (winStakeTxt == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; the result is identical to
      // refreshLayout.
      return new StakeSplitBinding((SensitiveSwipeRefreshLayout) rootView, barChartsLayout,
          dataLayout, drawStake, drawStakeTxt, lossStake, lossStakeTxt, oddsButtonBar, progressBar,
          refreshLayout, separatorLine, stakeSplitEmpty, winStake, winStakeTxt);
    }
    // Example: if only win_stake_txt is absent, all eleven earlier lookups pass, id ends as
    // R.id.win_stake_txt, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout parameters, then
   * adds the view itself when asked. parent may be null only when attachToParent is false;
   * otherwise addView throws.
   */
  public static StakeSplitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stake_split, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the view stays in parent.
      parent.addView(root);
    }
    // bind receives the inflated root, which must be a SensitiveSwipeRefreshLayout for the casts
    // to succeed.
    return bind(root);
  }
}
