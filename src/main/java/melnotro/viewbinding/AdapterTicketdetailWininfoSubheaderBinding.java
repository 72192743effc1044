/*
 * Holds a FrameLayout root and the sub-layout found under it by the wininfo_layout id, stored as a
 * WinInfoBinding2 rather than as a raw view. inflate builds the
 * adapter_ticketdetail_wininfo_subheader layout and hands its root to bind, which throws if that
 * child is absent.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterTicketdetailWininfoSubheaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WinInfoBinding2 wininfoLayout;

  public AdapterTicketdetailWininfoSubheaderBinding(@NonNull FrameLayout rootView,
      @NonNull WinInfoBinding2 wininfoLayout) {
    this.rootView = rootView;
    this.wininfoLayout = wininfoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTicketdetailWininfoSubheaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new FrameLayout root instead of parent, which bind
    // needs. addView then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ticketdetail_wininfo_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTicketdetailWininfoSubheaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wininfo_layout;
      View wininfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wininfoLayout == null) {
        break missingId;
      }
      WinInfoBinding2 binding_wininfoLayout = WinInfoBinding2.bind(wininfoLayout);

      return new AdapterTicketdetailWininfoSubheaderBinding((FrameLayout) rootView,
          binding_wininfoLayout);
    }
    // Reached only through the break, with id still set to the lookup that failed, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
