package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

/**
 * Accepts the changes of the current jalvedor while holding the repository mutex.
 * Returns null when there is no jalvedor or the operation yields no data.
 */
internal class AcceptChangesLockedBlock(private val repository: CombinedJalvedorRepository) {
    suspend operator fun invoke(): TicketOperationResult? = repository.mutex.withLock {
        // The id is read inside the lock, so other holders of this mutex cannot swap the jalvedor
        // between lookup and request.
        val jalvedorId = repository.currentJalvedorId ?: return null

        val data = repository.performTicketOperation(
            operation = TicketOperationType.ACCEPT_CHANGES,
            serviceCall = AcceptChangesRequest(repository, jalvedorId)
        ) ?: return null

        // The result is built only for non-null operation data.
        repository.buildOperationResult(data, TicketOperationType.ACCEPT_CHANGES)
    }

}
