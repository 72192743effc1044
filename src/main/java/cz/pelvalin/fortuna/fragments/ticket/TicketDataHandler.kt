/*
 * Applies freshly loaded ticket data to the fragment. It stores the data, ends pull-to-refresh,
 * shows message toasts, feeds the detail controller and switches between the data and empty views.
 * All state lives on the fragment, which this handler reads and writes directly. The footer is
 * rebound on every call, including when the data is null.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.data.TicketData

class TicketDataHandler(
    private val fragment: TicketFragment,
) {
    /**
     * Stores the new ticket data, stops the pull-to-refresh indicator, shows the
     * ticket message toasts, renders the detail controller or the empty state and
     * updates the footer controls.
     */
    fun handle(it: TicketData?) {
        // Stored first, even when null, so ticketData always holds the last update.
        fragment.ticketData = it
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        // A null ticket counts as empty, because isEmpty() == false holds only for a non-null,
        // non-empty ticket.
        if (it != null && it.ticket?.isEmpty() == false) {
            // Info toast anchored to the refresh layout when a message with bet system id 73 is present.
            it.messages?.firstOrNull { message -> message.betSysId == 73 }?.let { _ ->
                fragment.activity?.let { activity ->
                    val builder = fragment.buildMessage(it, activity).toString()

                    // Shown only when some message has bet system id 73. That message itself is
                    // unused, since the text comes from buildMessage on the whole data.
                    FtnToast.create(
                        activity,
                        builder,
                        (ContextCompat.getColor(activity, R.color.white) to ContextCompat.getColor(activity, R.color.ftn_blue_middle)),
                        R.drawable.ic_arena_info,
                    ).showAt(fragment.binding.swipeRefreshLayout, isLong = true)
                }
            }
        }
        if (it != null && it.ticket?.isEmpty() == false) {
            // Everything in this block needs an attached activity. A detached fragment still gets
            // the DATA state below.
            fragment.activity?.let { activity ->
                if (activity.isFinishing.not() && activity.isDestroyed.not()) {
                    val messages = mutableListOf(73)
                    // Id 73 is always requested. Id 116 is added only when info messages are
                    // enabled and one may be shown, giving for example [73, 116].
                    if (fragment.ticketsViewModel.infoMessageEnabled().value && fragment.ticketsViewModel.canShowInfoMessage()) {
                        messages.add(116)
                    }
                    val builder = fragment.buildBuilder(it, activity, messages.toIntArray())

                    // Blank text shows no toast.
                    if (builder.isBlank().not()) {
                        FtnToast.create(
                            activity,
                            builder,
                            (ContextCompat.getColor(activity, R.color.white) to ContextCompat.getColor(activity, R.color.ftn_blue_middle)),
                        ).showAt()
                    }
                }
                // Computed even without a controller, because the odd-change check below also
                // needs it.
                val buildText = fragment.buildText(it, fragment.messageConfig)
                // Needs non-empty text and otpOddChange true. A null flag counts as false.
                if (!buildText.isNullOrEmpty() && it.otpOddChange == true) {
                    fragment.onOddChangeAccepted()
                }

                // All setters run before requestModelBuild, so one rebuild picks them all up.
                fragment.detailController?.let { controller ->
                    controller.setMessage(buildText)
                    controller.setTicket(it.ticket)
                    controller.setBetBuilderLegMap(fragment.getBetBuilderLegMap())
                    controller.setEnableSeekbar(true)
                    controller.requestModelBuild()
                }
            }
            fragment.showState(TicketFragment.ViewState.DATA)
        } else {
            fragment.showState(TicketFragment.ViewState.EMPTY)
        }
        // Runs in both branches, so an empty state binds the footer with a null ticket when the
        // data is null.
        fragment.footerControls.bind(
            it?.ticket,
            fragment.ticketViewModel.getTicketType(),
            fragment.isRetail(),
            fragment.ticketsViewModel.isBundleEnabled(),
        )
    }
}
