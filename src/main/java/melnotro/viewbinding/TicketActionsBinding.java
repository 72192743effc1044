/*
 * Binds an existing view tree whose root is a FrameLayout holding ticket action controls: three
 * buttons, four texts, a spacer, a progress layout and a controls container. Only bind exists, so
 * the tree comes from elsewhere. bind looks up the ten children in a fixed order and returns a
 * binding only when all are present. Otherwise it throws NullPointerException carrying the
 * resource name of the first one missing.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;

public final class TicketActionsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button acceptTicketButton;

  /**
   * Kept as a plain View: bind does no cast on it, so any view type under bottom_spacer is
   * accepted.
   */
  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView noMoneyText;

  @NonNull
  public final Button sendTicketButton;

  @NonNull
  public final TextView ticketInProgressText;

  @NonNull
  public final TextView ticketBottomInfoText;

  @NonNull
  public final TextView registrationLinkText;

  public TicketActionsBinding(@NonNull FrameLayout rootView, @NonNull Button acceptTicketButton,
      @NonNull View bottomSpacer, @NonNull Button closeButton,
      @NonNull ConstraintLayout controlsContainer, @NonNull LinearLayout progressLayout,
      @NonNull TextView noMoneyText, @NonNull Button sendTicketButton,
      @NonNull TextView ticketInProgressText, @NonNull TextView ticketBottomInfoText,
      @NonNull TextView registrationLinkText) {
    this.rootView = rootView;
    this.acceptTicketButton = acceptTicketButton;
    this.bottomSpacer = bottomSpacer;
    this.closeButton = closeButton;
    this.controlsContainer = controlsContainer;
    this.progressLayout = progressLayout;
    this.noMoneyText = noMoneyText;
    this.sendTicketButton = sendTicketButton;
    this.ticketInProgressText = ticketInProgressText;
    this.ticketBottomInfoText = ticketBottomInfoText;
    this.registrationLinkText = registrationLinkText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // child. For example, a missing send_ticket_button means the six views before it were found
    // and the last three were never searched.
    missingId: {
      id = R.id.accept_ticket_button;
      Button acceptTicketButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (acceptTicketButton == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      // The only lookup with no cast, so its type is never checked; only its presence is.
      View bottomSpacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // close_button is also used by PreparedTicketDialogBinding. The search here is limited to
      // this root, so the shared id does not cause the two layouts to clash.
      id = R.id.close_button;
      Button closeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.controls_container;
      // Layout containers are cast like the widgets, so a different view type under
      // controls_container or layout_progress fails with ClassCastException instead of the
      // missing-view error.
      ConstraintLayout controlsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout progressLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.no_money_text;
      TextView noMoneyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMoneyText == null) {
        break missingId;
      }

      id = R.id.send_ticket_button;
      Button sendTicketButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendTicketButton == null) {
        break missingId;
      }

      id = R.id.textView_ticketInProgress;
      TextView ticketInProgressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketInProgressText == null) {
        break missingId;
      }

      id = R.id.ticket_bottom_info;
      TextView ticketBottomInfoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomInfoText == null) {
        break missingId;
      }

      id = R.id.txtRegistrationLink;
      TextView registrationLinkText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (registrationLinkText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all ten lookups
      // succeeded.
      return new TicketActionsBinding((FrameLayout) rootView, acceptTicketButton, bottomSpacer,
          closeButton, controlsContainer, progressLayout, noMoneyText, sendTicketButton,
          ticketInProgressText, ticketBottomInfoText, registrationLinkText);
    }
    // getResourceName turns the id from the failed lookup into its full name, for example one
    // ending in id/txtRegistrationLink when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
