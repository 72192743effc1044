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
    private val bonusId: String,
) {
    suspend fun run(): TicketOperationResult? =
        CombinedJalvedorRepository.getMutex(repository).withLock {
            // With no current jalvedor, this returns null without calling the service, and the lock
            // is still released.
            val jalvedorId =
                CombinedJalvedorRepository.getCurrentJalvedorId(repository) ?: return@withLock null

            // If the operation gives no data, the result is null instead of a built ticket result.
            CombinedJalvedorRepository
                .executeOperation(
                    repository,
                    TicketOperationType.TOGGLE_BONUS,
                ) { CombinedJalvedorRepository.getJalvedorService(repository).toggleBonus(jalvedorId, bonusDefinitionId, bonusId) }
                ?.let { data ->
                    CombinedJalvedorRepository.buildTicketResult(
                        repository, data, TicketOperationType.TOGGLE_BONUS,
                    )
                }
        }
}
