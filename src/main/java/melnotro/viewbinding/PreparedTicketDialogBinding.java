/*
 * Wraps the dialog_prepared_ticket layout: a LinearLayout root with four buttons and one info
 * text. inflate builds the tree and hands its root to bind. bind looks up the five children in a
 * fixed order and throws NullPointerException naming the first one that is absent.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

public final class PreparedTicketDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button branchesButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button myTicketsButton;

  @NonNull
  public final Button ticketButton;

  public PreparedTicketDialogBinding(@NonNull LinearLayout rootView, @NonNull Button branchesButton,
      @NonNull Button closeButton, @NonNull TextView infoText, @NonNull Button myTicketsButton,
      @NonNull Button ticketButton) {
    this.rootView = rootView;
    this.branchesButton = branchesButton;
    this.closeButton = closeButton;
    this.infoText = infoText;
    this.myTicketsButton = myTicketsButton;
    this.ticketButton = ticketButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparedTicketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated LinearLayout, not parent, and a
    // non-null parent still supplies layout params. attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.dialog_prepared_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparedTicketDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. For example, if
    // info_textview is absent, both buttons before it were found and the two buttons after it are
    // never searched.
    missingId: {
      id = R.id.branches_button;
      Button branchesButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (branchesButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_textview;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.my_tickets_button;
      Button myTicketsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myTicketsButton == null) {
        break missingId;
      }

      id = R.id.ticket_button;
      Button ticketButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups succeeded.
      return new PreparedTicketDialogBinding((LinearLayout) rootView, branchesButton, closeButton,
          infoText, myTicketsButton, ticketButton);
    }
    // Converts the id left by the break into its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
