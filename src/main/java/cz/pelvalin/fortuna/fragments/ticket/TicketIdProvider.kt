package cz.pelvalin.fortuna.fragments.ticket

/**
 * Supplies the current ticket id, or an empty string when there is none.
 */
internal class TicketIdProvider(
    private val fragment: TicketFragment,
) : () -> String {
    /**
     * A missing id and an empty id look the same to callers.
     */
    override fun invoke(): String = fragment.ticketId.orEmpty()
}
