/*
 * Binds a live-info view rooted in a LinearLayout, exposing four text views and the root again as
 * contentLayout. bind finds the texts by id in a fixed order and casts the root between the second
 * and third lookups. It throws a NullPointerException naming the first id it cannot find, and with
 * every view present it returns the filled binding. Only bind exists here, so inflation happens
 * elsewhere.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView liveInfoText;

  @NonNull
  public final TextView liveActualText;

  /**
   * Holds the same LinearLayout object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView liveScoreText;

  @NonNull
  public final TextView liveTimeText;

  public LiveInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView liveInfoText,
      @NonNull TextView liveActualText, @NonNull LinearLayout contentLayout,
      @NonNull TextView liveScoreText, @NonNull TextView liveTimeText) {
    this.rootView = rootView;
    this.liveInfoText = liveInfoText;
    this.liveActualText = liveActualText;
    this.contentLayout = contentLayout;
    this.liveScoreText = liveScoreText;
    this.liveTimeText = liveTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.liveInfo_textview;
      TextView liveInfoText = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoText == null) {
        break missingId;
      }

      id = R.id.liveactual_textview;
      TextView liveActualText = ViewBindings.findChildViewById(rootView, id);
      if (liveActualText == null) {
        break missingId;
      }

      // Cast rather than looked up because the id search only covers views below rootView. A root
      // that is not a LinearLayout throws ClassCastException here, after the first two text views
      // were found but before the last two are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.livescore_textview;
      TextView liveScoreText = ViewBindings.findChildViewById(rootView, id);
      if (liveScoreText == null) {
        break missingId;
      }

      id = R.id.livetime_textview;
      TextView liveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeText == null) {
        break missingId;
      }

      return new LiveInfoBinding((LinearLayout) rootView, liveInfoText, liveActualText,
          contentLayout, liveScoreText, liveTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
