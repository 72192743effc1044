package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.data.TicketData
import kotlinx.coroutines.flow.FlowCollector

/** Maps each ticket to the selected ids of its items and passes them downstream. */
class SelectedIdsCollector(
    private val downstream: FlowCollector<List<Int>?>,
) : FlowCollector<TicketData?> {
    override suspend fun emit(value: TicketData?) {
        // Items without a selected id are dropped; a null ticket or item list emits null, not an
        // empty list.
        val selectedIds =
            value?.ticket?.items?.mapNotNull {
                it.selectedId
            }
        downstream.emit(selectedIds)
    }
}
