package app.io

import androidx.lifecycle.LiveData
import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import kotlinx.coroutines.flow.Flow

/**
 * Exposes applied, available and selected filters, the upcoming-events widget, and reloads them.
 */
interface FilterStore {
    val appliedFilters: LiveData<Any>

    val filters: LiveData<List<FilterItem>>

    val selectedFilters: LiveData<List<SportItem>>

    fun getPrematchWidgetOverview(): Flow<List<UpcomingEvent>>

    fun refresh(force: Boolean)
}
