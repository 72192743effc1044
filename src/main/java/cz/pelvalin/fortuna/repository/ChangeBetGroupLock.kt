package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

/**
 * Class that helps to change bet group
 */
private class ChangeBetGroupLock(
    private val repository: CombinedJalvedorRepository,
    private val oddId: Int,
    private val newGroup: String
) {
    /**
     * Suspend function that changes the bet group of a leg within the jalvedor
     */
    suspend operator fun invoke() {
        repository.mutex.withLock {
            // The leg is found by its selection id. If no leg carries oddId, nothing is sent.
            val changedLegId = repository.jalvedorFlow.value?.legs?.find { it.selection?.selection?.selectionId == oddId }?.legId
            val jalvedorId = repository.jalvedorFlow.value?.jalvedorId
            // Nothing is returned, so a missing jalvedor or leg makes this call do nothing.
            if (jalvedorId != null && changedLegId != null) {
                repository.runTicketOperation(TicketOperationType.CHANGE_BET_GROUP) {
                    repository.jalvedorService.setLegGroup(jalvedorId, changedLegId, newGroup)
                }
            }
        }
    }
}
