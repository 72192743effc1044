package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

/**
 * Class that helps copy ticket
 */
private class CopyTicketLock(
    private val repository: CombinedJalvedorRepository,
    private val ticketId: String,
) {
    /**
     * Suspend function that copies a ticket to the jalvedor
     */
    suspend operator fun invoke() {
        repository.mutex.withLock {
            // Holding the mutex keeps the import from interleaving with other locked operations.
            // Its result is discarded.
            repository.runTicketOperation(TicketOperationType.IMPORT) {
                repository.copyTicketById(ticketId)
            }
        }
    }
}
