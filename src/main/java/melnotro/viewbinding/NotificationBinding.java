/*
 * Binds a small notification layout of a close button, a message text and a state image under a
 * LinearLayout root. bind looks up the three children in that order and throws a
 * NullPointerException naming the first missing ID; otherwise it casts the root and builds the
 * binding.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class NotificationBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final Button closeButton;

  public final TextView messageTextview;

  public final ImageView stateSymbolImageview;

  public NotificationBinding(LinearLayout rootView, Button closeButton,
      TextView messageTextview, ImageView stateSymbolImageview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageTextview = messageTextview;
    this.stateSymbolImageview = stateSymbolImageview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationBinding bind(View rootView) {
    int id;
    // The code after this block only runs through a break, so it always reports a missing view;
    // success returns from inside.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.state_symbol_imageview;
      ImageView stateSymbolImageview = ViewBindings.findChildViewById(rootView, id);
      if (stateSymbolImageview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, only after all three
      // lookups succeed.
      return new NotificationBinding((LinearLayout) rootView, closeButton, messageTextview, stateSymbolImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
