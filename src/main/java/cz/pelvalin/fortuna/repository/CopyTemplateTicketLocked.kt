package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.ticket.data.TicketOperationType
import melnotro.jalvedor3.JalvedorTemplateData
import kotlinx.coroutines.sync.withLock

/**
 * Imports the jalvedor template identified by its token while holding the repository mutex.
 */
suspend fun CombinedJalvedorRepository.copyTemplateTicketLocked(
    data: JalvedorTemplateData,
) = mutex.withLock {
    // Holding the mutex keeps this import from interleaving with other ticket operations on the
    // repository.
    runTicketOperation(TicketOperationType.IMPORT) {
        // A missing template token is sent as an empty string.
        jalvedorService.copyTicket(CopyJalvedorType.JALVEDOR_TEMPLATE, data.jalvedorToken.orEmpty())
    }
}
