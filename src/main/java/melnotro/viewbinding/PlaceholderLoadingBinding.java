/*
 * Binds the placeholder loading layout, a RelativeLayout root holding a ContentLoadingProgressBar.
 * inflate builds the view tree and passes it to bind. bind looks up the progress bar and throws
 * with its resource name if the bar is absent.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceholderLoadingBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout containerLayout;

  public final ContentLoadingProgressBar progressBar;

  public PlaceholderLoadingBinding(RelativeLayout rootView,
      RelativeLayout containerLayout,
      ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PlaceholderLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which bind needs. The root is added by hand when requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.placeholder_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaceholderLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      // The root also serves as containerLayout, so both fields point to the same view. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.progressbar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PlaceholderLoadingBinding((RelativeLayout) rootView, containerLayout,
          progressBar);
    }
    // Reached only after a failed lookup; id still holds that lookup's id, so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
