package cz.pelvalin.fortuna.fragments.ticket

/**
 * Applies the loading state to the screen and the footer controls; stops the
 * pull-to-refresh indicator once loading is over.
 */
internal class TicketLoadingHandler(
    private val fragment: TicketFragment,
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        fragment.setScreenLoading(value)
        fragment.footerControls.setLoadingState(value, fragment.ticketData?.ticket)
        // Only ever turns the refresh indicator off; a true value leaves it as it is.
        if (value.not()) {
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
