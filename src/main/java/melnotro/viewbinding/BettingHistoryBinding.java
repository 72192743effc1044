/*
 * Wraps an already inflated betting-history layout whose root is a RelativeLayout. It exposes the
 * layout's header, progress bar, list, swipe-refresh container and empty-state views as final
 * fields. The static bind method looks up each child by id in a fixed order and stops at the first
 * one that is absent. It then passes the found views and the header's nested binding to the
 * constructor, which only stores them. A missing view ends in a NullPointerException that names
 * the resource, so a returned binding never holds a null field.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

public final class BettingHistoryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout only after every child lookup has succeeded;
   * getRoot returns this same object.
   */
  public final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the header child rather than the raw view, so callers reach
   * the header's own children through it.
   */
  public final BettingHistoryItemBinding bettingHistoryHeader;

  public final ContentLoadingProgressBar bettingHistoryProgress;

  public final GlowRecyclerView bettingHistoryRecyclerView;

  public final SensitiveSwipeRefreshLayout bettingHistorySwipeRefreshLayout;

  public final Button btnEmptyAction;

  public final LinearLayout layoutBettingHistoryEmpty;

  public final TextView txtEmptyMessage;

  public final TextView txtEmptyTitle;

  /**
   * Performs no checks of its own; bind finds every argument and checks it for null before calling
   * this.
   */
  public BettingHistoryBinding(RelativeLayout rootView,
      BettingHistoryItemBinding bettingHistoryHeader,
      ContentLoadingProgressBar bettingHistoryProgress, GlowRecyclerView bettingHistoryRecyclerView,
      SensitiveSwipeRefreshLayout bettingHistorySwipeRefreshLayout, Button btnEmptyAction,
      LinearLayout layoutBettingHistoryEmpty, TextView txtEmptyMessage, TextView txtEmptyTitle) {
    this.rootView = rootView;
    this.bettingHistoryHeader = bettingHistoryHeader;
    this.bettingHistoryProgress = bettingHistoryProgress;
    this.bettingHistoryRecyclerView = bettingHistoryRecyclerView;
    this.bettingHistorySwipeRefreshLayout = bettingHistorySwipeRefreshLayout;
    this.btnEmptyAction = btnEmptyAction;
    this.layoutBettingHistoryEmpty = layoutBettingHistoryEmpty;
    this.txtEmptyMessage = txtEmptyMessage;
    this.txtEmptyTitle = txtEmptyTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each step assigns id before searching, so when a break leaves the labeled block, id still
   * names the view that was missing. For example, if both empty-state texts are absent, the error
   * names txtEmptyMessage because it is checked first.
   */
  public static BettingHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.betting_history_header;
      View bettingHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (bettingHistoryHeader == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so any exception thrown by
      // BettingHistoryItemBinding.bind leaves this method before the later ids are checked.
      BettingHistoryItemBinding binding_bettingHistoryHeader = BettingHistoryItemBinding.bind(bettingHistoryHeader);

      id = R.id.betting_history_progress;
      ContentLoadingProgressBar bettingHistoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (bettingHistoryProgress == null) {
        break missingId;
      }

      id = R.id.betting_history_recyclerView;
      GlowRecyclerView bettingHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bettingHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.betting_history_swipe_refresh_layout;
      SensitiveSwipeRefreshLayout bettingHistorySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bettingHistorySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btnEmptyAction;
      Button btnEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyAction == null) {
        break missingId;
      }

      id = R.id.layoutBettingHistoryEmpty;
      LinearLayout layoutBettingHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutBettingHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.txtEmptyMessage;
      TextView txtEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyMessage == null) {
        break missingId;
      }

      id = R.id.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight children were found, so a root of
      // another type fails with ClassCastException, not with the missing-view message.
      return new BettingHistoryBinding((RelativeLayout) rootView, binding_bettingHistoryHeader,
          bettingHistoryProgress, bettingHistoryRecyclerView, bettingHistorySwipeRefreshLayout,
          btnEmptyAction, layoutBettingHistoryEmpty, txtEmptyMessage, txtEmptyTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
