package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CopyJalvedorType

/**
 * Copies the jalvedor with the given ticket id; a missing id is sent as an empty string.
 */
suspend fun CombinedJalvedorRepository.copyTicketById(
    ticketId: String?
) = jalvedorService.copyTicket(CopyJalvedorType.JALVEDOR, ticketId.orEmpty())
