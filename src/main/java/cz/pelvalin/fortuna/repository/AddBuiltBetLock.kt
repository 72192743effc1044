package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

/**
 * Class that helps to add built BoB to jalvedor
 */
private class AddBuiltBetLock(private val repository: CombinedJalvedorRepository, private val jalvedorUid: String) {
    /**
     * Suspend function that adds a built BoB to the current jalvedor, if there is one.
     */
    suspend operator fun invoke(): TicketOperationResult? =
        repository.mutex.withLock {
            // Returns null without calling the service when there is no current jalvedor. The id is
            // read while holding the mutex, so other locked operations cannot replace it first.
            repository.currentJalvedorId?.let { jalvedorId ->
                repository.runTicketOperation(TicketOperationType.ADD_BUILT_BET) {
                    // The built bet is always added as a prematch leg.
                    repository.jalvedorService.addLegZennolin(jalvedorId, jalvedorUid, Product.PREMATCH)
                }
                ?.let { jalvedorData ->
                    repository.buildOperationResult(jalvedorData, TicketOperationType.ADD_BUILT_BET)
                }
            }
        }
}
