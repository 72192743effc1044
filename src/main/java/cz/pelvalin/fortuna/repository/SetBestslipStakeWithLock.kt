package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

private class SetBestslipStakeWithLock(
    private val lockOwner: CombinedJalvedorRepository,
    private val repository: CombinedJalvedorRepository,
    private val value: Double,
) {

    /**
     * Holding lockOwner's mutex keeps the jalvedor id read and the stake call together.
     */
    suspend operator fun invoke(): TicketOperationResult? = lockOwner.mutex.withLock {
        // With no current jalvedor, this returns null and nothing is sent.
        val jalvedorId = repository.currentJalvedorId ?: return@withLock null
        repository.runTicketOperation(
            type = TicketOperationType.SET_BET_VALUE,
            block = SetBestslipStakeRequest(repository, jalvedorId, value)::invoke,
        )?.let { repository.buildOperationResult(it, TicketOperationType.SET_BET_VALUE) }
    }
}
