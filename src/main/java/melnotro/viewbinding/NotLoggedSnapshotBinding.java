/*
 * Wraps a layout whose root is a LinearLayout; the inflate overloads create the hierarchy and bind
 * wraps it without looking up any child views.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.pl.R;

public final class NotLoggedSnapshotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind sets this to the same object as rootView, so both fields refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public NotLoggedSnapshotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotLoggedSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotLoggedSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_logged_snapshot, parent, false);
    // A true attachToParent requires a non-null parent; inflation itself never attaches, so the
    // returned root is the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotLoggedSnapshotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootView1 = (LinearLayout) rootView;

    return new NotLoggedSnapshotBinding((LinearLayout) rootView, rootView1);
  }
}
