/*
 * Collects every view of the quick bet screen, rooted in a RelativeLayout, into one holder. It has
 * twenty-two plain views, such as the stake, total rate, extra charge and total taking labels and
 * values, and nine nested binding objects for included sections like the accepted, error,
 * rejected, restricted, loading and unresolved ticket states. inflate builds fragment_quick_bet
 * unattached, optionally adds it to a parent, and calls bind, which walks thirty-one child IDs in
 * a fixed order. For an included section, bind finds the container view and at once runs that
 * section's own bind on it, so the holder exposes the section's binding rather than the raw
 * container.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.ListenableSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickBetFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout rootView;

  public final TextView currencyLabel;

  public final TextView errormessageTextview;

  public final TextView evkLabelTextview;

  public final TextView evkValueTextview;

  /**
   * Stake, extra charge and total taking each have a label, a value and a currency text view,
   * while total rate and the evk row have only a label and a value. bind requires all of them.
   */
  public final TextView extrachargeCurrencyLabel;

  public final TextView extrachargeLabelTextview;

  public final TextView extrachargeValueTextview;

  /**
   * A LinearLayout container found by ID; bind checks only that it exists, not what it holds.
   */
  public final LinearLayout layoutItems;

  /**
   * A ContentLoadingProgressBar, separate from the viewLoadingTicket section binding further down;
   * both must be present for bind to succeed.
   */
  public final ContentLoadingProgressBar loadingTicketProgressbar;

  /**
   * Holds the binding of the included actions section, not the View itself; the container view is
   * reachable through its getRoot.
   */
  public final TicketActionsBinding quickbetControlButtons;

  public final QuickbetDepositBinding quickbetDeposit;

  public final TextView quickbetTitleTextview;

  /**
   * The sending options FrameLayout and the ListenableSpinner are each looked up from the root, so
   * bind does not check that the spinner sits inside the holder.
   */
  public final FrameLayout sendingOptionsHolder;

  public final ListenableSpinner sendingOptionsSpinner;

  public final TextView stakeCurrencyLabel;

  public final TextView stakeLabelTextview;

  public final TextView stakeValueTextview;

  /**
   * Binding for the unresolved-ticket container, while viewUnresolved below is a plain
   * RelativeLayout; both are required and are found by separate IDs.
   */
  public final ProgressViewBinding ticketDialogUnresolvedContainer;

  public final TextView totalRateLabelTextview;

  public final TextView totalRateValueTextview;

  public final TextView totalTakingCurrencyLabel;

  public final TextView totalTakingLabelTextview;

  public final TextView totalTakingValueTextview;

  /**
   * Built by AcceptedTicketBinding.bind, so the accepted-ticket section must itself have a
   * LinearLayout root and all seven of that class's required children.
   */
  public final AcceptedTicketBinding viewAcceptedTicket;

  /**
   * Plain RelativeLayout; unlike the view fields around it, no nested binding is made for it.
   */
  public final RelativeLayout viewData;

  /**
   * The error, loading, OTP error, rejected and restricted ticket fields each hold a nested
   * binding of its own type. Each one was bound from its container right after that container was
   * found.
   */
  public final StateDialogBinding viewErrorTicket;

  public final ProgressBarBinding viewLoadingTicket;

  public final BetStateDialogBinding viewOtpErrorTicket;

  public final NotificationBinding viewRejectedTicket;

  public final TicketDialogRestrictedBinding viewRestrictedTicket;

  public final RelativeLayout viewUnresolved;

  /**
   * Stores the thirty-two arguments as given with no null checks, so only instances made by bind
   * are sure to have every field filled.
   */
  public QuickBetFragmentBinding(RelativeLayout rootView, TextView currencyLabel, TextView errormessageTextview, TextView evkLabelTextview, TextView evkValueTextview,
      TextView extrachargeCurrencyLabel, TextView extrachargeLabelTextview, TextView extrachargeValueTextview, LinearLayout layoutItems, ContentLoadingProgressBar loadingTicketProgressbar,
      TicketActionsBinding quickbetControlButtons, QuickbetDepositBinding quickbetDeposit, TextView quickbetTitleTextview,
      FrameLayout sendingOptionsHolder, ListenableSpinner sendingOptionsSpinner,
      TextView stakeCurrencyLabel, TextView stakeLabelTextview, TextView stakeValueTextview,
      ProgressViewBinding ticketDialogUnresolvedContainer, TextView totalRateLabelTextview,
      TextView totalRateValueTextview, TextView totalTakingCurrencyLabel,
      TextView totalTakingLabelTextview, TextView totalTakingValueTextview,
      AcceptedTicketBinding viewAcceptedTicket, RelativeLayout viewData,
      StateDialogBinding viewErrorTicket, ProgressBarBinding viewLoadingTicket,
      BetStateDialogBinding viewOtpErrorTicket, NotificationBinding viewRejectedTicket,
      TicketDialogRestrictedBinding viewRestrictedTicket, RelativeLayout viewUnresolved) {
    this.rootView = rootView;
    this.currencyLabel = currencyLabel;
    this.errormessageTextview = errormessageTextview;
    this.evkLabelTextview = evkLabelTextview;
    this.evkValueTextview = evkValueTextview;
    this.extrachargeCurrencyLabel = extrachargeCurrencyLabel;
    this.extrachargeLabelTextview = extrachargeLabelTextview;
    this.extrachargeValueTextview = extrachargeValueTextview;
    this.layoutItems = layoutItems;
    this.loadingTicketProgressbar = loadingTicketProgressbar;
    this.quickbetControlButtons = quickbetControlButtons;
    this.quickbetDeposit = quickbetDeposit;
    this.quickbetTitleTextview = quickbetTitleTextview;
    this.sendingOptionsHolder = sendingOptionsHolder;
    this.sendingOptionsSpinner = sendingOptionsSpinner;
    this.stakeCurrencyLabel = stakeCurrencyLabel;
    this.stakeLabelTextview = stakeLabelTextview;
    this.stakeValueTextview = stakeValueTextview;
    this.ticketDialogUnresolvedContainer = ticketDialogUnresolvedContainer;
    this.totalRateLabelTextview = totalRateLabelTextview;
    this.totalRateValueTextview = totalRateValueTextview;
    this.totalTakingCurrencyLabel = totalTakingCurrencyLabel;
    this.totalTakingLabelTextview = totalTakingLabelTextview;
    this.totalTakingValueTextview = totalTakingValueTextview;
    this.viewAcceptedTicket = viewAcceptedTicket;
    this.viewData = viewData;
    this.viewErrorTicket = viewErrorTicket;
    this.viewLoadingTicket = viewLoadingTicket;
    this.viewOtpErrorTicket = viewOtpErrorTicket;
    this.viewRejectedTicket = viewRejectedTicket;
    this.viewRestrictedTicket = viewRestrictedTicket;
    this.viewUnresolved = viewUnresolved;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the next ID in id, searches the root's descendants for it, and nests the rest
   * of the work inside a non-null check. The first null falls through to break missingId, and the
   * code after the block turns the ID still held in id into its resource name for the exception.
   * The order is fixed, so if both stake_label_textview and view_data are absent, the message
   * names stake_label_textview only.
   */
  public static QuickBetFragmentBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.currency_label;
      TextView currencyLabel = ViewBindings.findChildViewById(view, id);
      if (currencyLabel != null) {
        id = R.id.errormessage_textview;
        TextView errormessageTextview = ViewBindings.findChildViewById(view, id);
        if (errormessageTextview != null) {
          id = R.id.evk_label_textview;
          TextView evkLabelTextview = ViewBindings.findChildViewById(view, id);
          if (evkLabelTextview != null) {
            id = R.id.evk_value_textview;
            TextView evkValueTextview = ViewBindings.findChildViewById(view, id);
            if (evkValueTextview != null) {
              id = R.id.extracharge_currency_label;
              TextView extrachargeCurrencyLabel = ViewBindings.findChildViewById(view, id);
              if (extrachargeCurrencyLabel != null) {
                id = R.id.extracharge_label_textview;
                TextView extrachargeLabelTextview = ViewBindings.findChildViewById(view, id);
                if (extrachargeLabelTextview != null) {
                  id = R.id.extracharge_value_textview;
                  TextView extrachargeValueTextview = ViewBindings.findChildViewById(view, id);
                  if (extrachargeValueTextview != null) {
                    id = R.id.layoutItems;
                    LinearLayout layoutItems = ViewBindings.findChildViewById(view, id);
                    if (layoutItems != null) {
                      id = R.id.loading_ticket_progressbar;
                      ContentLoadingProgressBar loadingTicketProgressbar = ViewBindings.findChildViewById(view, id);
                      if (loadingTicketProgressbar != null) {
                        id = R.id.quickbet_control_buttons;
                        // For an included section the lookup returns the container as a plain
                        // View, since its own binding decides what type that root must be.
                        View quickbetControlButtons = ViewBindings.findChildViewById(view, id);
                        if (quickbetControlButtons != null) {
                          // The nested bind runs right away, before any later outer ID is checked.
                          // Any exception it throws escapes bind before later outer IDs such as
                          // quickbet_deposit are looked at.
                          TicketActionsBinding quickbetControlButtonsBinding = TicketActionsBinding.bind(quickbetControlButtons);
                          id = R.id.quickbet_deposit;
                          View quickbetDeposit = ViewBindings.findChildViewById(view, id);
                          if (quickbetDeposit != null) {
                            QuickbetDepositBinding quickbetDepositBinding = QuickbetDepositBinding.bind(quickbetDeposit);
                            id = R.id.quickbet_title_textview;
                            TextView quickbetTitleTextview = ViewBindings.findChildViewById(view, id);
                            if (quickbetTitleTextview != null) {
                              id = R.id.sending_options_holder;
                              FrameLayout sendingOptionsHolder = ViewBindings.findChildViewById(view, id);
                              if (sendingOptionsHolder != null) {
                                id = R.id.sending_options_spinner;
                                // Typed as ListenableSpinner through the generic lookup, so a view
                                // with this ID but of another class fails with ClassCastException
                                // at this assignment rather than with the missing-view message.
                                ListenableSpinner sendingOptionsSpinner = ViewBindings.findChildViewById(view, id);
                                if (sendingOptionsSpinner != null) {
                                  id = R.id.stake_currency_label;
                                  TextView stakeCurrencyLabel = ViewBindings.findChildViewById(view, id);
                                  if (stakeCurrencyLabel != null) {
                                    id = R.id.stake_label_textview;
                                    TextView stakeLabelTextview = ViewBindings.findChildViewById(view, id);
                                    if (stakeLabelTextview != null) {
                                      id = R.id.stake_value_textview;
                                      TextView stakeValueTextview = ViewBindings.findChildViewById(view, id);
                                      if (stakeValueTextview != null) {
                                        id = R.id.ticket_dialog_unresolved_container;
                                        View ticketDialogUnresolvedContainer = ViewBindings.findChildViewById(view, id);
                                        if (ticketDialogUnresolvedContainer != null) {
                                          // ProgressViewBinding is built here for the unresolved
                                          // container; the separate view_unresolved RelativeLayout
                                          // is checked only at the very end of the chain.
                                          ProgressViewBinding ticketDialogUnresolvedContainerBinding = ProgressViewBinding.bind(ticketDialogUnresolvedContainer);
                                          id = R.id.total_rate_label_textview;
                                          TextView totalRateLabelTextview = ViewBindings.findChildViewById(view, id);
                                          if (totalRateLabelTextview != null) {
                                            id = R.id.total_rate_value_textview;
                                            TextView totalRateValueTextview = ViewBindings.findChildViewById(view, id);
                                            if (totalRateValueTextview != null) {
                                              id = R.id.total_taking_currency_label;
                                              TextView totalTakingCurrencyLabel = ViewBindings.findChildViewById(view, id);
                                              if (totalTakingCurrencyLabel != null) {
                                                id = R.id.total_taking_label_textview;
                                                TextView totalTakingLabelTextview = ViewBindings.findChildViewById(view, id);
                                                if (totalTakingLabelTextview != null) {
                                                  id = R.id.total_taking_value_textview;
                                                  TextView totalTakingValueTextview = ViewBindings.findChildViewById(view, id);
                                                  if (totalTakingValueTextview != null) {
                                                    id = R.id.view_accepted_ticket;
                                                    View viewAcceptedTicket = ViewBindings.findChildViewById(view, id);
                                                    if (viewAcceptedTicket != null) {
                                                      // Through AcceptedTicketBinding.bind, this section
                                                      // must contain accepted_info_textview, close_button,
                                                      // both guidelines, mybets_button,
                                                      // prepare_same_ticket_button and
                                                      // state_symbol_imageview. If any of them is absent,
                                                      // the NullPointerException names that inner ID, not
                                                      // view_accepted_ticket.
                                                      AcceptedTicketBinding viewAcceptedTicketBinding = AcceptedTicketBinding.bind(viewAcceptedTicket);
                                                      id = R.id.view_data;
                                                      // view_data is checked only after the
                                                      // accepted-ticket section is fully bound, so a
                                                      // problem inside that section is reported before a
                                                      // missing view_data.
                                                      RelativeLayout viewData = ViewBindings.findChildViewById(view, id);
                                                      if (viewData != null) {
                                                        id = R.id.view_error_ticket;
                                                        View viewErrorTicket = ViewBindings.findChildViewById(view, id);
                                                        if (viewErrorTicket != null) {
                                                          StateDialogBinding viewErrorTicketBinding = StateDialogBinding.bind(viewErrorTicket);
                                                          id = R.id.view_loading_ticket;
                                                          View viewLoadingTicket = ViewBindings.findChildViewById(view, id);
                                                          if (viewLoadingTicket != null) {
                                                            ProgressBarBinding viewLoadingTicketBinding = ProgressBarBinding.bind(viewLoadingTicket);
                                                            id = R.id.view_otp_error_ticket;
                                                            View viewOtpErrorTicket = ViewBindings.findChildViewById(view, id);
                                                            if (viewOtpErrorTicket != null) {
                                                              // OTP errors get a BetStateDialogBinding while the
                                                              // general error section above uses
                                                              // StateDialogBinding, so the two error sections are
                                                              // bound with different types.
                                                              BetStateDialogBinding viewOtpErrorTicketBinding = BetStateDialogBinding.bind(viewOtpErrorTicket);
                                                              id = R.id.view_rejected_ticket;
                                                              View viewRejectedTicket = ViewBindings.findChildViewById(view, id);
                                                              if (viewRejectedTicket != null) {
                                                                NotificationBinding viewRejectedTicketBinding = NotificationBinding.bind(viewRejectedTicket);
                                                                id = R.id.view_restricted_ticket;
                                                                View viewRestrictedTicket = ViewBindings.findChildViewById(view, id);
                                                                if (viewRestrictedTicket != null) {
                                                                  TicketDialogRestrictedBinding viewRestrictedTicketBinding = TicketDialogRestrictedBinding.bind(viewRestrictedTicket);
                                                                  id = R.id.view_unresolved;
                                                                  // Last of the thirty-one lookups; reaching the
                                                                  // return below means every plain child was found and
                                                                  // all nine nested binds returned.
                                                                  RelativeLayout viewUnresolved = ViewBindings.findChildViewById(view, id);
                                                                  if (viewUnresolved != null) {
                                                                    // The root is cast to RelativeLayout only here,
                                                                    // after all lookups, so a wrongly typed root raises
                                                                    // ClassCastException only when every child exists.
                                                                    return new QuickBetFragmentBinding((RelativeLayout) view, currencyLabel, errormessageTextview, evkLabelTextview, evkValueTextview, extrachargeCurrencyLabel, extrachargeLabelTextview, extrachargeValueTextview, layoutItems, loadingTicketProgressbar, quickbetControlButtonsBinding, quickbetDepositBinding, quickbetTitleTextview, sendingOptionsHolder, sendingOptionsSpinner, stakeCurrencyLabel, stakeLabelTextview, stakeValueTextview, ticketDialogUnresolvedContainerBinding, totalRateLabelTextview, totalRateValueTextview, totalTakingCurrencyLabel, totalTakingLabelTextview, totalTakingValueTextview, viewAcceptedTicketBinding, viewData, viewErrorTicketBinding, viewLoadingTicketBinding, viewOtpErrorTicketBinding, viewRejectedTicketBinding, viewRestrictedTicketBinding, viewUnresolved);
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached from the first failed null check at any depth. Breaking the label skips the rest
      // of the block and leaves id at the failing child.
      break missingId;
    }
    // The local string can share the label's name because Java keeps labels and variables apart.
    // getResourceName yields the full package:type/entry form of the ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static QuickBetFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while returning the
    // fragment's own RelativeLayout root, which bind then casts. When attachToParent is true,
    // addView attaches the root, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_quick_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
