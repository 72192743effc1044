/*
 * Exposes a market's odds, ids, name, two support groups and ticket kind; all but the contingency
 * flag may be null.
 */
package fortuna.core.odds.data

import fortuna.core.ticket.data.TicketKind

interface SupportableMarket {
    val odds: List<BaseOdd>?

    val marketid: String?

    val eventId: String?

    val isRelatedContingency: Boolean

    val supportGroup: SupportGroup?

    val supportGroupEx: SupportGroup?

    val nameMarket: String?

    val eventKind: TicketKind?
}
