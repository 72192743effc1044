package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.ticket.data.TicketOperationType
import melnotro.jalvedor3.OveraskData
import kotlinx.coroutines.sync.withLock

/**
 * Imports the jalvedor view of the first overask token while holding the repository mutex.
 */
suspend fun CombinedJalvedorRepository.copyOveraskTicketLocked(
    data: OveraskData
) = mutex.withLock {
    runTicketOperation(TicketOperationType.IMPORT) {
        // A null or empty token list sends an empty string.
        jalvedorService.copyTicket(CopyJalvedorType.JALVEDOR_VIEW, data.jalvedorTokens?.firstOrNull().orEmpty())
    }
}
