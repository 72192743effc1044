package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.sync.withLock

/**
 * Adds a bet to the current jalvedor while holding the repository mutex.
 * Returns null when there is no jalvedor or the operation yields no result.
 */
internal class AddBetLockedBlock(
    private val repository: CombinedJalvedorRepository,
    private val oddId: Int,
    private val market: fortuna.core.odds.data.SupportableMarket?,
    private val value: Double,
    private val matchInfo: Map<*, *>
) {
    suspend operator fun invoke(): Unit? {
        repository.mutex.withLock {
            // Immediate optimistic local update using OddsSelectionHolder
            repository.oddsSelectionHolder?.addTemporary(oddId, market)

            // The temporary selection is added before this check, so it stays even when this
            // returns null.
            val jalvedorId = repository.currentJalvedorId ?: return null

            val data = repository.performTicketOperation(
                operation = fortuna.core.ticket.data.TicketOperationType.ADD_BET,
                serviceCall = AddBetLegRequest(repository, jalvedorId, oddId, market)
            ) ?: return null

            val result = repository.buildOperationResult(data, fortuna.core.ticket.data.TicketOperationType.ADD_BET) ?: return null
            // Analytics are tracked only after a non-null result. Unit is returned only from here,
            // and every earlier exit gives null.
            repository.trackBetAnalytics(oddId, value, result, matchInfo)
            return Unit
        }
    }

}
