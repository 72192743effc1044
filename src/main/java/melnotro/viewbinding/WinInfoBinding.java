/*
 * Binds a FrameLayout whose single tracked child, wininfo_layout, is itself bound as a
 * CurrencyRowBinding. inflate creates the subheader layout and hands it to bind. bind finds that
 * child and delegates to CurrencyRowBinding.bind for its three texts.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class WinInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CurrencyRowBinding subheader;

  public WinInfoBinding(@NonNull FrameLayout rootView, @NonNull CurrencyRowBinding subheader) {
    this.rootView = rootView;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinInfoBinding bind(@NonNull View rootView) {
    View subheader;
    // Only the outer id is checked here. A missing text inside the row is reported by
    // CurrencyRowBinding.bind with that text's id instead.
    subheader = ViewBindings.findChildViewById(rootView, R.id.wininfo_layout);
    if (subheader == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(
                  R.id.wininfo_layout)));
    }
    // The nested bind searches only beneath the subheader, and it requires the subheader to be a
    // RelativeLayout.
    CurrencyRowBinding binding_subheader = CurrencyRowBinding.bind(subheader);

    return new WinInfoBinding((FrameLayout) rootView, binding_subheader);
  }

  @NonNull
  public static WinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ticketdetail_falc_combination_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
