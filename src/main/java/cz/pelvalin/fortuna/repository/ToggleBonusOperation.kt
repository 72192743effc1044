package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

/**
 * Toggles a bonus on the current jalvedor while holding the repository mutex.
 */
class ToggleBonusOperation(
    private val repository: CombinedJalvedorRepository,
    private val bonusDefinitionId: String,
    private val bonusId: String?,
) {
    suspend fun run(): TicketOperationResult? =
        repository.mutex.withLock {
            // With no current jalvedor, this returns null without calling the service, and the lock
            // is still released.
            val jalvedorId =
                repository.currentJalvedorId ?: return@withLock null

            // If the operation gives no data, the result is null instead of a built ticket result.
            repository
                .runTicketOperation(
                    TicketOperationType.TOGGLE_BONUS,
                ) { repository.jalvedorService.toggleBonus(jalvedorId, bonusDefinitionId, bonusId) }
                ?.let { data ->
                    repository.buildOperationResult(
                        data, TicketOperationType.TOGGLE_BONUS,
                    )
                }
        }
}
