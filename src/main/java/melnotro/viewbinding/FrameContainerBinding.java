/*
 * Binds a container view rooted in a FrameLayout, giving typed access to an inner FrameLayout and
 * a ContentLoadingProgressBar. bind looks up the container first and the progress bar second, and
 * throws a NullPointerException naming the first id it cannot find. Only bind is offered, so the
 * view tree must be inflated elsewhere.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  public FrameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ContentLoadingProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id set to the missing view's id. A missing
    // frameLayout_container is reported even if progressBar_loading is also absent, since the
    // second lookup never runs.
    missingId: {
      id = R.id.frameLayout_container;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FrameContainerBinding((FrameLayout) rootView, containerLayout,
          loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
