package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

private class SetBetValueWithLock(
    private val lockOwner: CombinedJalvedorRepository,
    private val repository: CombinedJalvedorRepository,
    private val value: Double,
) {

    suspend operator fun invoke(): TicketOperationResult? = lockOwner.mutex.withLock {
        // With no current jalvedor, this returns null and nothing is sent.
        val jalvedorId = repository.currentJalvedorId ?: return@withLock null
        // Calls setStake directly, not through runTicketOperation. A null jalvedor yields null.
        repository.jalvedorService.setStake(
            jalvedorId = jalvedorId,
            stake = value,
        )?.let { jalvedor ->
            repository.buildOperationResult(jalvedor, TicketOperationType.SET_BET_VALUE)
        }
    }
}
