/*
 * Gives typed access to the views of R.layout.activity_launcher. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id and returns a binding whose
 * final fields point at those views, or throws naming the first id it could not find.
 * layoutContainer is not looked up: it is the root itself, so it and rootView hold the same
 * RelativeLayout.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final TextView textGeo;

  public ActivityLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRefresh, @NonNull RelativeLayout layoutContainer,
      @NonNull TextView textGeo) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.layoutContainer = layoutContainer;
    this.textGeo = textGeo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      // Attaching here rather than in the inflate call still lets parent shape the layout params.
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the id of the missing view in it for
    // the message below.
    missingId: {
      id = R.id.button_refresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      // Cast rather than looked up, because the container is the root; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.text_geo;
      TextView textGeo = ViewBindings.findChildViewById(rootView, id);
      if (textGeo == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((RelativeLayout) rootView, buttonRefresh, layoutContainer,
          textGeo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
