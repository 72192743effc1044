package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

private class ChangeBetSumGroupLock(
    private val repository: CombinedJalvedorRepository,
    private val value: Double,
    private val index: Int
) {
    suspend operator fun invoke(): TicketOperationResult? =
        repository.mutex.withLock {
            // This is null when there is no current jalvedor or the service gives no data. The call
            // is not wrapped in runTicketOperation.
            repository.currentJalvedorId?.let { id ->
                repository.jalvedorService.setCombiStake(id, value, index)
                ?.let { jalvedorData ->
                    repository.buildOperationResult(jalvedorData, TicketOperationType.SET_BET_VALUE_COMBINATION)
                }
            }
        }
}
