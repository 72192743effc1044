/*
 * Binds a footer layout rooted in a LinearLayout that holds one text view for an additional bet
 * count. inflate builds the not_logged_snapshot_footer layout and passes its root to bind, which
 * looks up that single child or throws an exception naming its id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotLoggedSnapshotFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView additionalBetCountText;

  public NotLoggedSnapshotFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalBetCountText) {
    this.rootView = rootView;
    this.additionalBetCountText = additionalBetCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, and adds the root
   * manually when attachToParent is true; that case needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static NotLoggedSnapshotFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_logged_snapshot_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotLoggedSnapshotFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.additional_bet_count_text;
      TextView additionalBetCountText = ViewBindings.findChildViewById(rootView, id);
      if (additionalBetCountText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout
      // throws ClassCastException here, even though its one child was found.
      return new NotLoggedSnapshotFooterBinding((LinearLayout) rootView, additionalBetCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
