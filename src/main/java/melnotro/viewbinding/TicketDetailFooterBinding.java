/*
 * Inflates or binds a ticket-detail footer rooted in a RelativeLayout. It gives typed access to a
 * nested barcode binding, a button row, a cash-out button, a denial-reason text, a footer layout
 * and seven SummaryView rows. inflate builds the tree from its layout resource, optionally
 * attaches it and passes it to bind. bind resolves twelve child ids in a fixed order, binding the
 * barcode child through BarcodeBinding.bind as soon as it is found. It throws a
 * NullPointerException naming the first id missing.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.view.SummaryView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketDetailFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds a binding object, not a view; its views come from the barcode_layout child as bound in
   * bind.
   */
  @NonNull
  public final BarcodeBinding barcodeLayout;

  @NonNull
  public final SummaryView betDate;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final SummaryView dateEvaluated;

  @NonNull
  public final SummaryView datePayedOut;

  @NonNull
  public final TextView deniedReasonText;

  @NonNull
  public final Button earlyCashoutButton;

  @NonNull
  public final SummaryView exchangeRate;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SummaryView ownerNickname;

  @NonNull
  public final SummaryView ticketNumber;

  @NonNull
  public final SummaryView ticketOrigin;

  public TicketDetailFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull BarcodeBinding barcodeLayout, @NonNull SummaryView betDate,
      @NonNull LinearLayout buttonsLayout, @NonNull SummaryView dateEvaluated,
      @NonNull SummaryView datePayedOut, @NonNull TextView deniedReasonText,
      @NonNull Button earlyCashoutButton, @NonNull SummaryView exchangeRate,
      @NonNull LinearLayout footerLayout, @NonNull SummaryView ownerNickname,
      @NonNull SummaryView ticketNumber, @NonNull SummaryView ticketOrigin) {
    this.rootView = rootView;
    this.barcodeLayout = barcodeLayout;
    this.betDate = betDate;
    this.buttonsLayout = buttonsLayout;
    this.dateEvaluated = dateEvaluated;
    this.datePayedOut = datePayedOut;
    this.deniedReasonText = deniedReasonText;
    this.earlyCashoutButton = earlyCashoutButton;
    this.exchangeRate = exchangeRate;
    this.footerLayout = footerLayout;
    this.ownerNickname = ownerNickname;
    this.ticketNumber = ticketNumber;
    this.ticketOrigin = ticketOrigin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater only uses parent for the root's layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ticketdetail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Twelve lookups run in this order, and any null breaks out with id kept at the failed one.
      // For example, if all views exist except footer_layout, the check for owner_nickname and the
      // two after it never run, and the message names footer_layout.
      id = R.id.barcode_layout;
      View barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }
      // Binding the nested barcode view here, before later lookups, means any exception
      // BarcodeBinding.bind throws surfaces before bet_date or the rest are checked. That
      // exception passes up as is rather than becoming the missing-id message below.
      BarcodeBinding binding_barcodeLayout = BarcodeBinding.bind(barcodeLayout);

      id = R.id.bet_date;
      SummaryView betDate = ViewBindings.findChildViewById(rootView, id);
      if (betDate == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.date_evaluated;
      SummaryView dateEvaluated = ViewBindings.findChildViewById(rootView, id);
      if (dateEvaluated == null) {
        break missingId;
      }

      id = R.id.date_payed_out;
      SummaryView datePayedOut = ViewBindings.findChildViewById(rootView, id);
      if (datePayedOut == null) {
        break missingId;
      }

      id = R.id.denied_reason_text;
      TextView deniedReasonText = ViewBindings.findChildViewById(rootView, id);
      if (deniedReasonText == null) {
        break missingId;
      }

      id = R.id.earlycashout_button;
      // The assignment to Button casts the found view, so a view under earlycashout_button of
      // another type throws ClassCastException rather than taking the missing-id path.
      Button earlyCashoutButton = ViewBindings.findChildViewById(rootView, id);
      if (earlyCashoutButton == null) {
        break missingId;
      }

      id = R.id.exchange_rate;
      SummaryView exchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.owner_nickname;
      SummaryView ownerNickname = ViewBindings.findChildViewById(rootView, id);
      if (ownerNickname == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      SummaryView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.ticket_origin;
      SummaryView ticketOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrigin == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after every child was found.
      return new TicketDetailFooterBinding((RelativeLayout) rootView, binding_barcodeLayout,
          betDate, buttonsLayout, dateEvaluated, datePayedOut, deniedReasonText, earlyCashoutButton,
          exchangeRate, footerLayout, ownerNickname, ticketNumber, ticketOrigin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
