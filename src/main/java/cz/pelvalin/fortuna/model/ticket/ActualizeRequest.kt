/*
 * Carries the selected odds for each ticket item, keyed by the selection id.
 */
package cz.pelvalin.fortuna.model.ticket

import fortuna.core.ticket.data.Ticket

data class ActualizeRequest(
    val odds: Map<String, List<String>>
) {
    companion object {
        /**
         * A null ticket or null items gives an empty map, a missing odd becomes "1.0", and
         * duplicate ids keep the last item.
         */
        fun fromTicket(ticket: Ticket?) = ActualizeRequest(
            odds = ticket?.items?.map {
                (it.selectedId.toString()) to listOf(it.selectedOdd?.value ?: "1.0")
            }.orEmpty().toMap()
        )
    }
}
