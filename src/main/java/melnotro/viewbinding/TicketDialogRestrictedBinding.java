/*
 * Wraps the ticket_dialog_restricted layout: a RelativeLayout root with an info text, positive and
 * negative buttons, countdown and value texts, and a state symbol image. inflate builds the tree
 * and passes the root to bind. bind checks the six children in order, stops at the first missing
 * one, and throws NullPointerException with its resource name.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

public final class TicketDialogRestrictedBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView restrictedCountdownText;

  @NonNull
  public final TextView restrictedValueText;

  @NonNull
  public final ImageView stateSymbolImage;

  public TicketDialogRestrictedBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoText,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView restrictedCountdownText, @NonNull TextView restrictedValueText,
      @NonNull ImageView stateSymbolImage) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.restrictedCountdownText = restrictedCountdownText;
    this.restrictedValueText = restrictedValueText;
    this.stateSymbolImage = stateSymbolImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDialogRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated RelativeLayout rather than parent,
    // which the cast in bind needs. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ticket_dialog_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDialogRestrictedBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it names the missing view. For example,
    // if positive_button is absent, the info text and negative button were found and the last
    // three views are never searched.
    missingId: {
      id = R.id.info_textView;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.restricted_countdown_textview;
      TextView restrictedCountdownText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (restrictedCountdownText == null) {
        break missingId;
      }

      id = R.id.restricted_value_textview;
      TextView restrictedValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (restrictedValueText == null) {
        break missingId;
      }

      id = R.id.state_symbol_imageview;
      // The image is cast like the texts, so a non-ImageView under state_symbol_imageview fails
      // with ClassCastException rather than the missing-view error.
      ImageView stateSymbolImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateSymbolImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // six children were found.
      return new TicketDialogRestrictedBinding((RelativeLayout) rootView, infoText, negativeButton,
          positiveButton, restrictedCountdownText, restrictedValueText, stateSymbolImage);
    }
    // Converts the int id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
