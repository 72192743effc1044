package app.viewmodel

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import melnotro.matchdetail2.LiveDetailStatisticsSource
import melnotro.matchdetail2.MatchStatsUseCase

/**
 * A live match's statistics sections as the user keeps them: collapsed and favourite sections are
 * stored per sport, table and group.
 */
class StatisticsFavoritesViewModel(
    private val favoriteStatistics: MatchStatsUseCase,
    private val collapsedStatistics: LiveDetailStatisticsSource,
) : ViewModel() {

    fun setStatisticCollapsed(collapsed: Boolean, sport: StatsType, type: TableType, groupName: String?) =
        collapsedStatistics.updateStatistics(collapsed, sport, type, groupName)

    fun setStatisticFavorite(favorite: Boolean, sport: StatsType, type: TableType, groupName: String?) =
        favoriteStatistics.loadStats(favorite, sport, type, groupName)
}
