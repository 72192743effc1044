/*
 * Waits delayMs, then asks the ticket service to resolve the ticket, and returns whatever
 * resolveTicket returns.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.delay

private class TicketRepositoryResolveWithDelay(
    private val delayMs: Long,
    private val repository: TicketRepository,
    private val kind: TicketKind,
    private val ticketId: String,
    private val transactionId: String,
) {
    suspend operator fun invoke() =
        run {
            // A zero or negative delayMs resumes immediately.
            delay(delayMs)
            repository.ticketService.resolveTicket(kind, ticketId, transactionId)
        }
}
