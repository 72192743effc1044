/*
 * Removes a bet under the shared mutex. The temporary odds selection is dropped even when no leg
 * matches. A matching leg is removed through the service, and analytics are logged only when that
 * operation returns a result.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

private suspend fun CombinedJalvedorRepository.removeBetLocked(info: Int, market: SupportableMarket, oddId: Int) {
        mutex.withLock {
            oddsSelectionHolder?.removeTemporary(info, market)
            // Takes the first leg whose nested selection id equals oddId; with no match this is
            // null.
            val legId = jalvedorFlow.value?.legs?.firstOrNull { it.selection?.selection?.selectionId == oddId }?.legId
            val jalvedorId = jalvedorFlow.value?.jalvedorId
            // Nothing is sent without both a leg and a loaded jalvedor.
            if (legId != null && jalvedorId != null) {
                runTicketOperation(type = TicketOperationType.REMOVE_BET) {
                    jalvedorService.removeLeg(jalvedorId = jalvedorId, legId = legId)
                }?.let {
                    Analytics.logTicketRemoveBet(oddId, kind)
                }
            }
        }
    }
