package melnotro.prematch

import fortuna.core.ticket.data.TicketKind

/**
 * Routes of the match detail's offer: the quick bet of a long-pressed odd, and the match's live
 * counterpart.
 */
interface PrematchNavigationController {
    fun openQuickBet(ticketKind: TicketKind, tipId: Int, info: Int, value: Double, matchInfoMap: Map<String, Any?>)

    fun navigateToLiveMatch(liveId: String, sportId: String?)
}
