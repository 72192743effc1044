package cz.pelvalin.fortuna.model.search

import app.core.TextFormatter
import fortuna.core.ticket.data.PrematchSport

data class LiveSearchResult(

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

        val participantH1: String? = null

) : Comparable<LiveSearchResult> {

    /**
     * With event true the link targets the event; otherwise it targets a live listing filtered by
     * sport and competition, and the query string is left out when both are null.
     */
    fun createDeeplink(event: Boolean): String {
        val eventIdPart = if (event) {
            // Drops the first three characters, so eventId "EVT123" gives "/123"; an id shorter
            // than three characters makes substring throw.
            eventId?.substring(3)?.let { "/$it" } ?: ""
        } else {
            val sportIdPart = sportId?.substring(3)?.let { "filter=$it" }
            val competitionPart = competitionName?.let { "competition=$it" }

            val filterPart = StringBuilder()
            if (sportIdPart != null || competitionPart != null) {
                filterPart.append("?")
            }
            sportIdPart?.let { filterPart.append(it) }
            competitionPart?.let {
                // The ampersand goes in only after a sport filter, giving
                // "?filter=12&competition=Cup" rather than "?competition=Cup".
                if (sportIdPart != null)
                    filterPart.append("&")
                filterPart.append(it)
            }
            filterPart.toString()
        }

        return "ftnpl://live$eventIdPart"
    }

    // falls back to the participant names when the event has no name
    val compositeEventName: String
        get() = eventName.takeIf { !it.isNullOrEmpty() }
                ?: TextFormatter.instance.joinWithSeparator(
                        participantH1,
                        participantA1,
                        "-"
                )
                ?: ""

    override fun compareTo(other: LiveSearchResult): Int {
        // The sign of the difference decides the order: orders 2 and 5 give -3, so this sorts
        // first, and a tie falls through to the next level.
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
