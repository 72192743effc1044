/*
 * Binds a ticket-detail row rooted in a ConstraintLayout with a label and two value texts. inflate
 * builds adapter_ticketdetail_wininfo, and bind finds the three children by id in order, throwing
 * an exception with the first id it cannot find.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WinInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView winInfoFromValueTextview;

  @NonNull
  public final TextView winInfoLabelTextview;

  @NonNull
  public final TextView winInfoToValueTextview;

  /**
   * The three TextView parameters share a type, so direct callers must keep the from value, label,
   * to value order that bind uses, since a swap would still compile.
   */
  public WinInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView winInfoFromValueTextview, @NonNull TextView winInfoLabelTextview,
      @NonNull TextView winInfoToValueTextview) {
    this.rootView = rootView;
    this.winInfoFromValueTextview = winInfoFromValueTextview;
    this.winInfoLabelTextview = winInfoLabelTextview;
    this.winInfoToValueTextview = winInfoToValueTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches the root manually after inflating with attachToRoot false, so parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static WinInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ticketdetail_wininfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinInfoBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This id is spelled win_info_ while the other two use wininfo_; each is read exactly as
      // written and must match the layout's id, or the lookup returns null and bind throws.
      id = R.id.win_info_from_value_textview;
      TextView winInfoFromValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (winInfoFromValueTextview == null) {
        break missingId;
      }

      // wininfo_label_textview is also read by WinCombinationBinding, so the two layouts share
      // this id name.
      id = R.id.wininfo_label_textview;
      TextView winInfoLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (winInfoLabelTextview == null) {
        break missingId;
      }

      id = R.id.wininfo_to_value_textview;
      TextView winInfoToValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (winInfoToValueTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or given root is not a
      // ConstraintLayout.
      return new WinInfoBinding2((ConstraintLayout) rootView, winInfoFromValueTextview,
          winInfoLabelTextview, winInfoToValueTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
