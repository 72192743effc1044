package fortuna.feature.live.presentation

import app.live2.FilterState
import app.live2.LiveTimeFilter
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import melnotro.league.LeaguesUpdater
import melnotro.livefilters.CompetitionName
import melnotro.livefilters.SportState
import melnotro.localisation.LocalisationManager

/**
 * Builds the filter bar of a sport's live list from the sport's filter state and the competitions
 * that have live matches: the leagues button (shown when the remote configuration enables the
 * league filter and there is more than one league) and the time filters (when enabled). Choosing a
 * time filter, or choosing it again to drop it, goes to the leagues updater.
 */
class LiveFiltersMapper(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val localManager: LocalisationManager,
    private val urlConfig: Configuration,
    private val leaguesUpdater: LeaguesUpdater,
) {

    fun buildFilters(
        sportId: String,
        sportState: SportState?,
        competitions: ImmutableList<CompetitionName>,
    ): FilterState {
        val remoteConfig = remoteConfigRepository.data.value
        val leagues = competitions.distinct()
        val selected = sportState?.competitions.orEmpty().filter { it in leagues }
        val label = if (selected.isEmpty()) {
            localManager.get(StringKey.LIVE_FILTER_ALL_LEAGUES)
        } else {
            "${localManager.get(StringKey.LIVE_FILTER_LEAGUES)} (${selected.size})"
        }
        val timeLimit = sportState?.timeLimit ?: NO_TIME_LIMIT
        val timeFilters = if (remoteConfig.isLiveTimeFilterEnabled) {
            TIME_LIMITS.map { minutes ->
                LiveTimeFilter("$minutes'", minutes == timeLimit) {
                    leaguesUpdater.setSportPosition(sportId, if (minutes == timeLimit) NO_TIME_LIMIT else minutes)
                }
            }.toImmutableList()
        } else {
            persistentListOf()
        }
        return FilterState(
            sportId,
            remoteConfig.isLiveLeagueFilterEnabled && leagues.size > 1,
            label,
            leagues.size,
            timeFilters,
            selected.toImmutableList(),
        )
    }

    private companion object {
        const val NO_TIME_LIMIT = -1
        val TIME_LIMITS = listOf(15, 30, 60, 90)
    }
}
