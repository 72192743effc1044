/*
 * Maps each ticket update from the repository to the selected ids of its items.
 */
package cz.pelvalin.fortuna.usecases.livedetail

import fortuna.core.jalvedor.domain.JalvedorRepository
import melnotro.ticket.ObserveSelectedTicketItemsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Contains ids of the selected items on the ticket.
 */
class ObserveSelectedTicketItemsUseCaseImpl(
    private val jalvedorRepository: JalvedorRepository
) : ObserveSelectedTicketItemsUseCase {
    override fun invoke(): Flow<List<Int>?> = jalvedorRepository.observeJalvedorItems()
        .map {
            // A null ticket or item list yields null rather than an empty list, and items without
            // a selected id are dropped.
            it?.ticket?.items?.mapNotNull { item -> item.selectedId }
        }
}
