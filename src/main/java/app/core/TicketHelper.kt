/*
 * Static helpers for ticket data: reading a selection list from a map into an ApiState, building a
 * ticket URL with id and origin query parameters, and renumbering prize and win lists on the RO
 * and CP sites only. The site is checked through LocalConfig on each call.
 */
package app.core

import app.ticket2.EventualPrize
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.ticket.data.WinInfo
import melnotro.result.ApiState
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

abstract class TicketHelper {

    companion object {

        fun fromSelections(selection: String?, selections: Map<String, Any>?): ApiState<List<*>> {
            // A null selection gives an empty state, a null map means still loading, and a key
            // with no list gives an error.
            if (selection == null) return ApiState.empty()
            selections?.let {
                val selected = it[selection] as List<*>?
                return if (selected != null) {
                    ApiState.success(selected)
                } else {
                    ApiState.errorWithMessage()
                }
            } ?: return ApiState.loading()
        }

        fun buildTicketUrl(baseUrl: String?, tickedId: String?, origin: TicketOrigin?, canSkipEncode: Boolean): String? {
            var ticketId = tickedId
            // Unless encoding may be skipped, the id goes through TicketCodec, and a null id is
            // encoded as an empty string.
            if (!canSkipEncode) ticketId = TicketCodec.encode(ticketId ?: "")
            val uri = if (baseUrl != null) baseUrl.toHttpUrlOrNull() else null

            // A null or unparseable base URL gives null. Otherwise "id" is set, and "source" too
            // when an origin is given, replacing any values of the same name.
            return uri
                ?.let { url ->
                    url
                        .newBuilder()
                        ?.setQueryParameter("id", ticketId)
                        ?.apply { origin?.let { setQueryParameter("source", origin.toString()) } }
                        ?.build()
                        ?.toString()
                }
        }

        fun withPositions(winnings: List<EventualPrize>?): List<EventualPrize>? {
            return if (LocalConfig.isSite("RO") || LocalConfig.isSite("CP")) {
                // Nulls are dropped first, so count is the 1-based position among the items that
                // remain: [a, null, b] gives counts 1 and 2.
                winnings?.filterNotNull()?.mapIndexed { index: Int, eventualPrize: EventualPrize ->
                    eventualPrize.copy(count = index + 1)
                }
            } else {
                winnings
            }
        }

        fun withWinIndices(wins: List<WinInfo>?): List<WinInfo>? {
            return if (LocalConfig.isSite("RO") || LocalConfig.isSite("CP")) {
                 wins?.filterNotNull()?.mapIndexed { index: Int, winInfo: WinInfo ->
                    winInfo.copy(count = index + 1)
                }
            } else {
                wins
            }
        }
    }
}
