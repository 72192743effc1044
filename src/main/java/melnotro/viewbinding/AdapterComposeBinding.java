/*
 * Exposes the adapter_compose layout, whose root is itself a ComposeView. rootView and composeView
 * both hold that one view. inflate creates the view and bind wraps it without any child lookup.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import cz.pelvalin.fortuna.pl.R;

public final class AdapterComposeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  public AdapterComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the ComposeView itself rather than parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterComposeBinding bind(@NonNull View rootView) {
    // No lookup exists here that could fail on a missing view, so null is caught explicitly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ComposeView.
    ComposeView composeView = (ComposeView) rootView;

    return new AdapterComposeBinding(composeView, composeView);
  }
}
