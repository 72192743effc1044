/*
 * Exposes the prematch overview flow from the filter store, regrouped into per-sport pages sorted
 * by sport order.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage
import app.io.FilterStore
import kotlinx.coroutines.flow.Flow

class LoadPrematchOverviewUseCase(private val repository: FilterStore) {
    fun loadUpcomingEvents(): Flow<List<UpcomingEventPage>> =
        UpcomingEventMappedFlow(repository.getPrematchWidgetOverview())
}
