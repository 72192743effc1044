/*
 * Binds a RelativeLayout that carries a ContentLoadingProgressBar and a
 * SensitiveSwipeRefreshLayout. bind is the only entry point: it checks the progress bar first,
 * then the refresh layout, and throws naming whichever is absent first.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

public final class ProgressRefreshBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SensitiveSwipeRefreshLayout swipeRefreshLayout;

  public ProgressRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull SensitiveSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRefreshBinding bind(@NonNull View rootView) {
    // If the progress bar is missing, the refresh layout is never looked up and the message names
    // progressbar.
    int id;
    missingId: {
      id = R.id.progressbar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SensitiveSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout.
      return new ProgressRefreshBinding((RelativeLayout) rootView, progressBar,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
