/*
 * Sets ticketStatus to true for any nonzero state and to false for zero.
 */
package cz.pelvalin.fortuna.repository

internal class TicketRepositoryStatusUpdate(
    private val repository: TicketRepository,
    private val state: Int,
) {
    operator fun invoke() {
        repository.ticketStatus.value = state != 0
    }
}
