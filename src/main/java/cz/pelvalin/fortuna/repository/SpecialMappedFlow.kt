/*
 * Maps a flow of nullable ticket data to a flow of selected item ids, with one emitted collection
 * per upstream value.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.data.TicketData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedFlow(
    private val source: Flow<TicketData?>,
) : Flow<Collection<Int>> {
    override suspend fun collect(collector: FlowCollector<Collection<Int>>) {
        // Each collect subscribes to the source again through a new mapping collector.
        source.collect(SpecialMappedFlowCollector(collector))
    }
}
