/*
 * Keeps a draft league selection for one sport and turns it into the filter screen's state. The
 * draft starts from the sport's saved competitions, which are read once at construction. Toggling
 * a row or clearing all replaces the draft, and the state flow then recombines it with the sport's
 * current leagues. Nothing is written back until confirm, or the save action carried in the state,
 * calls the leagues updater.
 */
package fortuna.feature.live.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live2.LeagueState
import app.live2.LeaguesFilterState
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import melnotro.league.LeaguesBySportProvider
import melnotro.league.LeaguesUpdater
import melnotro.league.SportStatesProvider
import melnotro.livefilters.CompetitionName
import melnotro.localisation.LocalisationManager

/**
 * The leagues filter of one sport (id): every league with live matches, the ones picked so far
 * (starting from the sport's saved selection), clear all, and confirm, which saves the picked
 * leagues for the sport.
 */
class LeaguesFilterViewModel(
    sportStatesProvider: SportStatesProvider,
    leaguesBySportProvider: LeaguesBySportProvider,
    private val leaguesUpdater: LeaguesUpdater,
    private val localManager: LocalisationManager,
    private val id: String,
) : ViewModel() {

    /**
     * Reads the provider's current value once, so later changes to the saved selection do not
     * reach a filter that is already open. A sport with no entry starts with nothing picked.
     */
    private val savedSelection: List<CompetitionName> =
        sportStatesProvider.sportStates.value[id]?.competitions ?: persistentListOf()

    private val picked = MutableStateFlow<List<CompetitionName>>(savedSelection)

    /**
     * Recomputes on every new leagues map and on every change to picked, and drops duplicate
     * leagues so each league gets one row. The initial value has no leagues, so its selected list
     * is empty even when savedSelection is not.
     */
    val state: StateFlow<LeaguesFilterState> =
        combine(leaguesBySportProvider.leaguesBySport, picked) { leaguesBySport, selection ->
            val leagues = (leaguesBySport[id] ?: persistentListOf()).distinct()
            createState(leagues, selection)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, createState(emptyList(), savedSelection))

    private fun createState(leagues: List<CompetitionName>, selection: List<CompetitionName>): LeaguesFilterState {
        // Picks whose league is not live are hidden here but stay in picked, so confirm still
        // saves them. For example, picked [A, B] with leagues [A, C] shows A as selected with the
        // count "1".
        val selected = selection.filter { it in leagues }
        // The count text is empty when nothing is selected, not "0".
        return LeaguesFilterState(
            localManager.get(StringKey.LIVE_FILTER_BY_LEAGUE),
            localManager.get(StringKey.LIVE_FILTER_CLEAR_ALL),
            ButtonState(localManager.get(StringKey.LIVE_FILTER_CONFIRM)) { confirm() },
            if (selected.isEmpty()) "" else selected.size.toString(),
            selected.toImmutableList(),
            leagues.map { league ->
                LeagueState(league.name, league in selected) { toggle(league) }
            }.toImmutableList(),
            { picked.value = emptyList() },
            { sportId: String, leaguesToSave: ImmutableList<CompetitionName> -> leaguesUpdater.updateLeagues(sportId, leaguesToSave) },
        )
    }

    private fun toggle(league: CompetitionName) {
        // Removes the league if it is already in the draft, otherwise appends it. Because of this
        // check, the same league is never added twice.
        picked.value = if (league in picked.value) picked.value - league else picked.value + league
    }

    fun confirm() {
        // Saves the whole draft, including any picks that have no live matches at the moment.
        leaguesUpdater.updateLeagues(id, picked.value.toImmutableList())
    }
}
