/*
 * Sends each ticket-data value downstream as the list of its items' non-null selected ids.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.data.TicketData
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedFlowCollector(
    private val downstream: FlowCollector<Collection<Int>>,
) : FlowCollector<TicketData?> {
    override suspend fun emit(value: TicketData?) {
        // A null value, ticket or item list yields an empty list, so downstream still gets one
        // emission.
        val selectedIds = value?.ticket?.items?.mapNotNull { it.selectedId } ?: emptyList()

        downstream.emit(selectedIds)
    }
}
