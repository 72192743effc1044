/*
 * Wraps an already inflated hierarchy whose root is a ConstraintLayout, collecting its header,
 * picker button, progress bar, list, refresh layout and two text views. bind looks up each child
 * in a fixed order and wraps the header view in its own BettingHistoryItemBinding before the
 * remaining lookups run. The first absent id ends the search with a NullPointerException that
 * names it. The constructor is reached only when all seven lookups succeed. No inflate method is
 * offered, so callers bind a hierarchy they inflated themselves.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;
import cz.pelvalin.fortuna.widgets.FloatingBadgeButton;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

public final class TicketListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the header view rather than the view itself.
   */
  @NonNull
  public final BettingHistoryItemBinding bettingHistoryHeader;

  /**
   * Field names here differ from their layout ids (this one is fab_ticket_picker), so match fields
   * to the layout by id.
   */
  @NonNull
  public final FloatingBadgeButton ticketPickerButton;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final GlowRecyclerView ticketRecyclerView;

  @NonNull
  public final SensitiveSwipeRefreshLayout swipeRefreshTickets;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView headerLabel;

  public TicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BettingHistoryItemBinding bettingHistoryHeader,
      @NonNull FloatingBadgeButton ticketPickerButton,
      @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull GlowRecyclerView ticketRecyclerView,
      @NonNull SensitiveSwipeRefreshLayout swipeRefreshTickets, @NonNull TextView emptyText,
      @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.bettingHistoryHeader = bettingHistoryHeader;
    this.ticketPickerButton = ticketPickerButton;
    this.loadingProgressBar = loadingProgressBar;
    this.ticketRecyclerView = ticketRecyclerView;
    this.swipeRefreshTickets = swipeRefreshTickets;
    this.emptyText = emptyText;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.betting_history_header;
      View bettingHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (bettingHistoryHeader == null) {
        break missingId;
      }
      // The nested bind runs before the other lookups; if it throws, that exception reaches the
      // caller directly and the remaining ids are never checked.
      BettingHistoryItemBinding bettingHistoryHeader1 = BettingHistoryItemBinding.bind(bettingHistoryHeader);

      id = R.id.fab_ticket_picker;
      FloatingBadgeButton ticketPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketPickerButton == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_tickets;
      GlowRecyclerView ticketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh_tickets;
      SensitiveSwipeRefreshLayout swipeRefreshTickets = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshTickets == null) {
        break missingId;
      }

      id = R.id.textView_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise the cast fails with a ClassCastException,
      // even after every child was found.
      return new TicketListBinding((ConstraintLayout) rootView, bettingHistoryHeader1,
          ticketPickerButton, loadingProgressBar, ticketRecyclerView, swipeRefreshTickets,
          emptyText, headerLabel);
    }
    // If swipeRefresh_tickets is absent, id still holds R.id.swipeRefresh_tickets, and the message
    // ends with <package>:id/swipeRefresh_tickets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
