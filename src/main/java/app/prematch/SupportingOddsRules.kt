package app.prematch

import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.odds.data.SupportingOdds
import fortuna.core.ticket.data.TicketKind

/**
 * The rules of supporting (combinable) odds: which odds of a match support each other, and which odds
 * a slip's selections disable.
 */
interface SupportingOddsRules {
    fun canShowSupportingOdds(comparableOdd: SupportingOdds, odds: List<SupportingOdds>): Boolean

    fun disableSupportingOdds(markets: List<SupportableMarket>, eventId: String? = null, ticketKind: TicketKind = TicketKind.LIVE)

    fun filterSupportingOdds(match: MatchDetailModel, sourceItems: List<MarketItem>): List<MarketItem>

    fun getSupportingOdds(match: MatchDetailModel): List<SupportingOdds>
}
