/*
 * Names a group of ticket items with a rate; a null items list gives size 0 and null from get.
 */
package fortuna.core.ticket.data

data class GroupInfo(
        val name: String?,
        val rate: Double = 0.0,
        val items: List<TicketItem>? = null
) {
    operator fun get(index: Int): TicketItem? = items?.get(index)

    val size: Int
        get() = items?.size ?: 0
}
