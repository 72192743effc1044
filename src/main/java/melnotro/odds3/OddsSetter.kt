package melnotro.odds3

import cz.pelvalin.fortuna.model.OddClickHandler
import fortuna.core.odds.data.BaseOdd
import fortuna.core.ticket.data.TicketKind

/**
 * A grid of odd buttons: shows a market's odds for a ticket kind and hands their taps to one handler.
 */
interface OddsSetter {
    fun setOdds(odds: List<BaseOdd>?, ticketKind: TicketKind?, numberedOdds: Boolean, alternativeSpread: Boolean)

    fun setOnOddClickListener(listener: OddClickHandler)
}
