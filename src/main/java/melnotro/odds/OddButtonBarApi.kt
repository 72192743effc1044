package melnotro.odds

import cz.pelvalin.fortuna.model.OddClickHandler
import fortuna.core.odds.data.Odd
import fortuna.core.ticket.data.TicketKind

/**
 * A row of odd buttons: shows a market's odds for a ticket kind and hands their taps to one handler.
 */
interface OddButtonBarApi {
    fun setOdds(odds: List<Odd>?, ticketKind: TicketKind?, replacementIcons: Boolean, highlightSelectionCross: Boolean)

    fun setOnOddClickListener(listener: OddClickHandler)
}
