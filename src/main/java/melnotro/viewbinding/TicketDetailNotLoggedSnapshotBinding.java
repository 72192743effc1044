/*
 * Wraps an inflated layout whose root is a RelativeLayout and whose one required child is itself
 * wrapped by BarcodeSnapshotBinding. inflate builds the hierarchy without attaching it, adds it to
 * the parent on request and then delegates to bind. bind finds the container and binds it before
 * it constructs this object.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class TicketDetailNotLoggedSnapshotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the container view, not the view itself.
   */
  @NonNull
  public final BarcodeSnapshotBinding notLoggedSnapshotContent;

  public TicketDetailNotLoggedSnapshotBinding(@NonNull RelativeLayout rootView,
      @NonNull BarcodeSnapshotBinding notLoggedSnapshotContent) {
    this.rootView = rootView;
    this.notLoggedSnapshotContent = notLoggedSnapshotContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailNotLoggedSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce matching layout parameters; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_ticketdetail_not_logged_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailNotLoggedSnapshotBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.notLoggedSnapshotContainer;
      View notLoggedSnapshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedSnapshotContainer == null) {
        break missingId;
      }
      // Any exception thrown while the nested layout is bound passes straight to the caller and is
      // not reported through the missing-id message below.
      BarcodeSnapshotBinding notLoggedSnapshotContent = BarcodeSnapshotBinding.bind(notLoggedSnapshotContainer);

      return new TicketDetailNotLoggedSnapshotBinding((RelativeLayout) rootView,
          notLoggedSnapshotContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
