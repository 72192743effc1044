/*
 * Binds the views of a forum content list whose root is itself the swipe-to-refresh layout. bind
 * resolves the buttons, an empty-state layout, a loading bar, the list and two no-data texts by
 * id. It binds a nested input layout by passing the found view to ForumResponseBinding.bind.
 * Lookups run in a fixed order, and the first missing id aborts with an exception naming it. There
 * is no inflate method, so the root must be inflated before bind.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumContentBinding implements ViewBinding {
  @NonNull
  public final SensitiveSwipeRefreshLayout rootView;

  @NonNull
  public final Button buttonNewFeeds;

  @NonNull
  public final Button buttonNoDataTryAgain;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ForumResponseBinding forumInput;

  @NonNull
  public final ContentLoadingProgressBar progressBarLoading;

  @NonNull
  public final GlowRecyclerView recyclerViewContent;

  @NonNull
  public final SensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView textViewNoDataInfo;

  /**
   * rootView and swipeRefresh are separate parameters, but bind passes the same object for both.
   */
  public ForumContentBinding(@NonNull SensitiveSwipeRefreshLayout rootView,
      @NonNull Button buttonNewFeeds, @NonNull Button buttonNoDataTryAgain,
      @NonNull LinearLayout emptyView, @NonNull ForumResponseBinding forumInput,
      @NonNull ContentLoadingProgressBar progressBarLoading,
      @NonNull GlowRecyclerView recyclerViewContent,
      @NonNull SensitiveSwipeRefreshLayout swipeRefresh, @NonNull TextView textViewNoData,
      @NonNull TextView textViewNoDataInfo) {
    this.rootView = rootView;
    this.buttonNewFeeds = buttonNewFeeds;
    this.buttonNoDataTryAgain = buttonNoDataTryAgain;
    this.emptyView = emptyView;
    this.forumInput = forumInput;
    this.progressBarLoading = progressBarLoading;
    this.recyclerViewContent = recyclerViewContent;
    this.swipeRefresh = swipeRefresh;
    this.textViewNoData = textViewNoData;
    this.textViewNoDataInfo = textViewNoDataInfo;
  }

  @Override
  @NonNull
  public SensitiveSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_newFeeds;
      Button buttonNewFeeds = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewFeeds == null) {
        break missingId;
      }

      id = R.id.button_noData_try_again;
      Button buttonNoDataTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoDataTryAgain == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The input area is first found as a plain View, so its absence is reported under
      // layout_forum_input; only after that check is the nested binding built from it.
      id = R.id.layout_forum_input;
      View layoutForumInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutForumInput == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so an error there surfaces directly
      // rather than through the missingId path below.
      ForumResponseBinding forumInput = ForumResponseBinding.bind(layoutForumInput);

      id = R.id.progressBar_loading;
      ContentLoadingProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView_content;
      GlowRecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      // The swipe refresh layout is the root itself, so it is cast rather than searched for and
      // has no id check; a root of another type throws ClassCastException here, before the no-data
      // lookups run.
      SensitiveSwipeRefreshLayout swipeRefresh = (SensitiveSwipeRefreshLayout) rootView;

      id = R.id.textView_noData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.textView_noData_info;
      TextView textViewNoDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDataInfo == null) {
        break missingId;
      }

      // The same cast root fills both rootView and swipeRefresh, so both fields refer to one view.
      return new ForumContentBinding((SensitiveSwipeRefreshLayout) rootView, buttonNewFeeds,
          buttonNoDataTryAgain, emptyView, forumInput, progressBarLoading, recyclerViewContent,
          swipeRefresh, textViewNoData, textViewNoDataInfo);
    }
    // Reports only the first missing id in lookup order; a missing layout_forum_input is named
    // even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
