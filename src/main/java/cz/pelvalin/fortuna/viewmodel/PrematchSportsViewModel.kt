/*
 * Supplies prematch sports data to the UI. The filter list always starts with a default sports
 * filter, and the selected sports and applied filter state come from the filter store. Each
 * sport's expanded match list is built from a repository response and stored in one shared state
 * map keyed by sport id. Loads merge their own entry into that map, collapsing a sport removes its
 * entry, and reloading the expanded sports starts one load for each sport flagged true. The
 * default filter takes its name from translations, both at init and on refresh.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData

import cz.pelvalin.fortuna.model.FilteredSportMatches
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository

import fortuna.feature.prematch.model.matches.PrematchIds

import melnotro.callback.CallWrapper
import app.dispatch.DispatcherProvider
import app.io.FilterStore
import melnotro.parsers.MatchesSortingParser
import melnotro.result.ApiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrematchSportsViewModel(
    appDispatchers: DispatcherProvider,
    private val matchesRepository: MatchesRepository,
    private var translations: TranslationsRepository,
    private val prematchSportsRepository: FilterStore
) : cz.pelvalin.fortuna.viewmodel.ScopedViewModel(appDispatchers) {

    /**
     * Maps each sport id to its built competition list, or to null when the load produced none.
     * Changes replace the map with an updated copy instead of mutating the held one, because
     * changing it in place would not make the StateFlow emit.
     */
    private val expandedSportsState: MutableStateFlow<MutableMap<String, List<FilteredSportMatches>?>> = MutableStateFlow(mutableMapOf())
    val expandedSports: StateFlow<MutableMap<String, List<FilteredSportMatches>?>> = expandedSportsState

    /**
     * A synthetic entry that is always first in the list exposed by filters. Its name is changed
     * on this same object, so lists that already hold it show the new name.
     */
    private val sportsFilter = FilterItem(
        "defaultSportsFilter",
        "",
        null,
        Int.MIN_VALUE
    )

    val sports: androidx.lifecycle.LiveData<List<SportItem>> = prematchSportsRepository.selectedFilters

    /**
     * Property initializers and init blocks run in declaration order, so this must stay after
     * sportsFilter is initialized.
     */
    init {
        sportsFilter.name = getDefaultFilterName()
    }

    /**
     * Each store emission builds a new list with sportsFilter first, followed by the store's
     * filters. A null store value gives a list with only the default entry.
     */
    val filters: androidx.lifecycle.LiveData<MutableList<FilterItem>> = prematchSportsRepository.filters.map { filters ->
        val allFilters = mutableListOf(sportsFilter)
        filters?.let { allFilters.addAll(it) }
        allFilters
    }

    /**
     * Drops consecutive equal applied-filter values, so observers react only when the value
     * actually changes.
     */
    val filterState = prematchSportsRepository.appliedFilters.distinctUntilChanged()

    fun getDefaultFilterName(): String {
        return translations.get("prematch.sports")
    }

    fun subscribeMatches(
        sportId: String?,
        filterId: String,
        callback: MatchesSortingParser
    ): CallWrapper {
        return matchesRepository.subscribeFilteredMatches(sportId, filterId, callback)
    }

    /**
     * Runs on the IO dispatcher and returns the Job, so callers can cancel or await this one load.
     */
    fun loadFilteredMatches(ids: PrematchIds, filterId: String?): Job = launch(Dispatchers.IO) {
        // Holds only this sport's entry, merged into the map current at emission, so loads of other
        // sports running at the same time keep their results.
        val newExpandedSports = mutableMapOf<String, List<FilteredSportMatches>?>()
        val response = matchesRepository.loadFilteredMatches(ids, filterId)

        if (response is ApiState.Data<List<Matches>>) {
            // Matches without a sport id are ignored. If none remain, the sport maps to null
            // rather than to an empty list.
            val matches = response.content.filter { it.sportid != null }
            if (matches.isEmpty()) {
                val sportId = ids.sport
                newExpandedSports[sportId] = null
            } else {
                val sportMatches = mutableListOf<FilteredSportMatches>()

                // Competitions from all remaining matches are flattened into one list and sorted.
                // For example, orders 3 and 1 in one match and 2 in another give a single list 1,
                // 2, 3.
                matches.flatMap { it.competitions.orEmpty() }
                    .sortedWith(CompetitionOrderComparator())
                    .forEach { competition ->
                        val match = matches.firstOrNull {
                            it.competitions?.any { comp ->
                                comp.competitionid == competition.competitionid
                            } == true
                        }
                        sportMatches.add(
                            FilteredSportMatches(
                                mapOf(
                                    "filterId" to filterId,
                                    "sportId" to match?.sportid,
                                    "sportName" to match?.nameSport,
                                    "leagueId" to match?.leagueid,
                                    "leagueName" to match?.nameLeague
                                ),
                                competition
                            )
                        )
                    }
                val sportId = ids.sport
                newExpandedSports[sportId] = sportMatches
            }
        }
        // Error and Loading store null, just like an empty result, so the map alone cannot tell
        // these cases apart.
        if (response is ApiState.Error) {
            response.message
            val sportId = ids.sport
            newExpandedSports[sportId] = null
        }
        if (response is ApiState.Loading) {
            val sportId = ids.sport
            newExpandedSports[sportId] = null
        }
        // Emitted on every call as a copy of the current map with this sport's entry. If the
        // response is none of the three states, the unchanged copy is emitted.
        expandedSportsState.update { it.toMutableMap().apply { putAll(newExpandedSports) } }
    }

    /**
     * Each call builds a new LiveData. It runs the sports load on IO once it becomes active and
     * emits the repository result as a single value.
     */
    fun loadSports(filterId: String?) = flow {
        emit(matchesRepository.loadSportsList(filterId))
    }.flowOn(Dispatchers.IO).asLiveData()

    fun refresh(visible: Boolean) {
        // Updated before the store refresh, so filter lists rebuilt afterwards carry the current
        // translation.
        sportsFilter.name = getDefaultFilterName()
        prematchSportsRepository.refresh(visible)
    }

    /**
     * Only sports flagged true are reloaded, and only the sport id is set in their ids. Each load
     * is a separate coroutine that merges just its own entry, so results can arrive in any order.
     */
    fun loadExpandedSports(expandedSports: Map<String, Boolean>, filterId: String) {
        expandedSports
            .filterValues { it }
            .forEach { (sportId, _) ->
                val ids = PrematchIds(sportId, null, null, null)
                loadFilteredMatches(ids, filterId)
            }
    }

    fun collapseSport(sportId: String) {
        // Removing an id that is not present gives an equal map, which the StateFlow does not emit
        // again.
        expandedSportsState.update { it.toMutableMap().apply { remove(sportId) } }
    }
}
