/*
 * Inflates or binds the ticket screen, rooted in a RelativeLayout. It collects a recycler view, a
 * shadow view, a swipe-refresh layout, a ComposeView and six nested bindings: one for the controls
 * and one each for the accepted, empty, error, OTP-error and rejected ticket views. inflate builds
 * the tree from its layout resource, optionally attaches it and calls bind. bind resolves ten
 * child ids in a fixed order and wraps each included child in its own binding right after finding
 * it. It throws a NullPointerException naming the first id it cannot find.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

public final class TicketFragmentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * A binding object for the controls_layout child, built by TicketActionsBinding.bind, not the
   * view itself.
   */
  public final TicketActionsBinding controlsLayout;

  /**
   * The same RelativeLayout as rootView, assigned by cast in bind.
   */
  public final RelativeLayout rootContainer;

  public final GlowRecyclerView scrolledContentRecyclerView;

  public final View ticketRecycleShadow;

  public final SensitiveSwipeRefreshLayout swipeRefreshLayout;

  public final AcceptedTicketBinding acceptedTicketView;

  /**
   * Kept as a plain ComposeView; unlike view_accepted_ticket it gets no nested binding.
   */
  public final ComposeView acceptedTicketComposeView;

  public final EmptyInfoBinding emptyTicketView;

  public final StateDialogBinding errorTicketView;

  public final BetStateDialogBinding otpErrorTicketView;

  public final NotificationBinding rejectedTicketView;

  public TicketFragmentBinding(RelativeLayout rootView, TicketActionsBinding controlsLayout,
      RelativeLayout rootContainer, GlowRecyclerView scrolledContentRecyclerView,
      View ticketRecycleShadow, SensitiveSwipeRefreshLayout swipeRefreshLayout,
      AcceptedTicketBinding acceptedTicketView, ComposeView acceptedTicketComposeView,
      EmptyInfoBinding emptyTicketView, StateDialogBinding errorTicketView,
      BetStateDialogBinding otpErrorTicketView, NotificationBinding rejectedTicketView) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.rootContainer = rootContainer;
    this.scrolledContentRecyclerView = scrolledContentRecyclerView;
    this.ticketRecycleShadow = ticketRecycleShadow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.acceptedTicketView = acceptedTicketView;
    this.acceptedTicketComposeView = acceptedTicketComposeView;
    this.emptyTicketView = emptyTicketView;
    this.errorTicketView = errorTicketView;
    this.otpErrorTicketView = otpErrorTicketView;
    this.rejectedTicketView = rejectedTicketView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TicketFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params to the inflater here. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketFragmentBinding bind(View rootView) {
    int id;
    // Any null lookup breaks out with id kept at the failed one. For instance, when everything up
    // to view_accepted_ticket exists but view_accepted_ticket_new does not, the message names
    // view_accepted_ticket_new, and the empty, error, OTP-error and rejected views are never
    // looked up.
    missingId: {
      id = R.id.controls_layout;
      View controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found. An exception from
      // TicketActionsBinding.bind or a later nested bind therefore escapes before the remaining
      // ids are checked and bypasses the missing-id message.
      TicketActionsBinding binding_controlsLayout = TicketActionsBinding.bind(controlsLayout);

      // Cast, not looked up, because the id search runs below the root. A root that is not a
      // RelativeLayout throws ClassCastException here, after controls_layout was already bound.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.scrolled_content_recyclerview;
      GlowRecyclerView scrolledContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scrolledContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.ticket_recycle_shadow;
      View ticketRecycleShadow = ViewBindings.findChildViewById(rootView, id);
      if (ticketRecycleShadow == null) {
        break missingId;
      }

      id = R.id.ticket_swipe_refresh_layout;
      SensitiveSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_accepted_ticket;
      View acceptedTicketView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedTicketView == null) {
        break missingId;
      }
      AcceptedTicketBinding binding_acceptedTicketView = AcceptedTicketBinding.bind(acceptedTicketView);

      id = R.id.view_accepted_ticket_new;
      ComposeView acceptedTicketComposeView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedTicketComposeView == null) {
        break missingId;
      }

      id = R.id.view_empty_ticket;
      View emptyTicketView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTicketView == null) {
        break missingId;
      }
      EmptyInfoBinding binding_emptyTicketView = EmptyInfoBinding.bind(emptyTicketView);

      id = R.id.view_error_ticket;
      View errorTicketView = ViewBindings.findChildViewById(rootView, id);
      if (errorTicketView == null) {
        break missingId;
      }
      StateDialogBinding binding_errorTicketView = StateDialogBinding.bind(errorTicketView);

      id = R.id.view_otp_error_ticket;
      View otpErrorTicketView = ViewBindings.findChildViewById(rootView, id);
      if (otpErrorTicketView == null) {
        break missingId;
      }
      BetStateDialogBinding binding_otpErrorTicketView = BetStateDialogBinding.bind(otpErrorTicketView);

      id = R.id.view_rejected_ticket;
      View rejectedTicketView = ViewBindings.findChildViewById(rootView, id);
      if (rejectedTicketView == null) {
        break missingId;
      }
      NotificationBinding binding_rejectedTicketView = NotificationBinding.bind(rejectedTicketView);

      return new TicketFragmentBinding((RelativeLayout) rootView, binding_controlsLayout,
          rootContainer, scrolledContentRecyclerView, ticketRecycleShadow, swipeRefreshLayout,
          binding_acceptedTicketView, acceptedTicketComposeView, binding_emptyTicketView,
          binding_errorTicketView, binding_otpErrorTicketView, binding_rejectedTicketView);
    }
    // Reached only through a break, so id here always holds one of the looked-up child ids, never
    // the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
