package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.copy.CopyJalvedorType

/**
 * Copies the jalvedor with the given ticket id; a missing id is sent as an empty string.
 */
suspend fun CombinedJalvedorRepository.copyTicketById(
    ticketId: String?
) = jalvedorService.copyTicket(CopyJalvedorType.JALVEDOR, ticketId.orEmpty())
