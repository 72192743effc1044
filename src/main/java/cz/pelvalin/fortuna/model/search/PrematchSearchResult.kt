package cz.pelvalin.fortuna.model.search

import app.core.TextFormatter
import fortuna.core.ticket.data.PrematchSport

data class PrematchSearchResult(

        val sportId: String? = null,

        private val sportDisplayOrder: Int = 0,

        val competitionName: String? = null,

        private val competitionDisplayOrder: Int = 0,

        val eventId: String? = null,

        val eventName: String? = null,

        private val eventDisplayOrder: Int = 0,

        @PrematchSport
        val ikonaApp: String? = null,

        val participantA1: String? = null,

        val participantH1: String? = null,

        val sportName: String? = null,

        val leagueId: String? = null,

        val competitionId: String? = null,

        val participantH2: String? = null,

        val participantA2: String? = null


) : Comparable<PrematchSearchResult> {

    /**
     * Both links share the sport, league and competition path; event true appends eventId, so the
     * ids 1, 2, 3 and 4 give "/1/2/3/4" instead of "/1/2/3".
     */
    fun createDeeplink(event: Boolean): String {
        val eventIdPart = if (event) {
            "/$sportId/$leagueId/$competitionId/$eventId"
        } else {
            "/$sportId/$leagueId/$competitionId"
        }
        return "ftnpl://prematch$eventIdPart"
    }

    // falls back to the joined participant names of both sides when the event has no name
    val compositeEventName: String
        get() {
            // Each side may hold two participants: H1 and H2 are joined with a comma, A1 and A2
            // likewise, and then the two sides are joined with a dash.
            if (eventName.isNullOrEmpty()) {
                val leftOpponent: String? = TextFormatter.instance.joinWithSeparator(
                        participantH1,
                        participantH2,
                        ","
                )
                val rightOpponent: String? = TextFormatter.instance.joinWithSeparator(
                        participantA1,
                        participantA2,
                        ","
                )
                // A null result from the final join becomes an empty string, so this getter never
                // returns null.
                return TextFormatter.instance.joinWithSeparator(
                        leftOpponent,
                        rightOpponent,
                        "-"
                )
                        ?: ""
            } else return eventName
        }

    override fun compareTo(other: PrematchSearchResult): Int {
        // The difference decides the order, and a zero at the sport level passes the comparison on
        // to competition order, then to event order.
        var result = this.sportDisplayOrder.minus(other.sportDisplayOrder)

        if (result == 0) {
            result = this.competitionDisplayOrder.minus(other.competitionDisplayOrder)

            if (result == 0) {
                result = this.eventDisplayOrder.minus(other.eventDisplayOrder)
            }
        }

        return result

    }

}
