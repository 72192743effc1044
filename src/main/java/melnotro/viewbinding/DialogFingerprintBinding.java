/*
 * Wraps the dialog_fingerprint layout: a RelativeLayout root holding a title, a description, a
 * status text and a negative button. inflate builds the tree and passes the root to bind, and bind
 * can also be called on a tree built elsewhere. Lookups run in a fixed order and stop at the first
 * missing view. That view's resource name goes into the NullPointerException message.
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

public final class DialogFingerprintBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button negativeButton;

  /**
   * Not a separate child: this holds the same RelativeLayout object as rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  public DialogFingerprintBinding(@NonNull RelativeLayout rootView, @NonNull Button negativeButton,
      @NonNull RelativeLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated RelativeLayout, not parent, which bind
    // needs for its casts. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerprintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view. Later
    // lookups are skipped, so if both the button and the title are absent, only button_negative is
    // reported.
    missingId: {
      id = R.id.button_negative;
      Button negativeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // The root itself serves as the content layout, so there is no lookup or null check here. A
      // root that is not a RelativeLayout fails with ClassCastException after the button lookup
      // but before the description lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.textView_description;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFingerprintBinding((RelativeLayout) rootView, negativeButton, contentLayout,
          descriptionText, statusText, titleText);
    }
    // getResourceName converts the stored int id into its full resource name, for example one
    // ending in id/textView_status when the status text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
