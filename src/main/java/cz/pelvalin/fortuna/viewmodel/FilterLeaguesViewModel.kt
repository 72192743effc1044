/*
 * Backs a league filter screen for one sport. It exposes the sport's name, that sport's leagues
 * and the current filter state, and hands chosen filters back to the filter manager, which owns
 * the state that filters mirrors.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import melnotro.branchoffice.FilterDaoBase
import melnotro.branchoffice.SportDao
import app.io.FilterManager
import cz.pelvalin.fortuna.model.prematch.response.FilterItem as Filter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FilterLeaguesViewModel(
    private val sportId: String,
    private val repository: FilterManager,
) : ViewModel(), KoinComponent {
    private val sportService: SportDao by inject()
    private val leagueService: FilterDaoBase by inject()

    /**
     * Emits null while no sport with this id is observed.
     */
    val title: LiveData<String?> = sportService.observeById(sportId).map { it?.name }

    val leagues = leagueService.getBySportId(sportId)

    val filters = repository.filterState

    fun saveFilters(filters: List<Filter>) {
        repository.applyFilters(filters)
    }
}
