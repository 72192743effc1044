/*
 * Exposes the ticket item count for each ticket kind as a flow, using the registry's repositories.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import fortuna.core.ticket.data.TicketKind
import app.home.RepositoryRegistry
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TicketsViewModel(val getRepositories: RepositoryRegistry) : ViewModel() {

    /**
     * A kind with no repository gets a one-shot flow of 0, and a null ticket also counts as 0.
     */
    fun getItemsCount(kind: TicketKind) = getRepositories.repositories[kind]?.let {
        it.observeJalvedorItems().map { data -> data?.ticket?.itemsCount ?: 0 }
    } ?: flow { emit(0) }
}
