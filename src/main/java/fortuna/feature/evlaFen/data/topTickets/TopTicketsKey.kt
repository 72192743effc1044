/*
 * Holds the filters forwarded to the top-ticket endpoints, and every field defaults to null.
 */
package fortuna.feature.evlaFen.data.topTickets

data class TopTicketsKey(
    val timeSpan: String? = null,
    val country: List<String>? = null,
    val language: String? = null,
)
