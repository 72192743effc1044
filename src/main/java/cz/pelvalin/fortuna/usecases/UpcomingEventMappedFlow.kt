package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of upcoming events to a flow of pages grouped by sport.
 */
class UpcomingEventMappedFlow(private val source: Flow<List<UpcomingEvent>>) : Flow<List<UpcomingEventPage>> {
    /**
     * Nothing is cached, so each collector starts its own collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<List<UpcomingEventPage>>) {
        source.collect(UpcomingEventMapCollector(collector))
    }
}
