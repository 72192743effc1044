package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import melnotro.result.ApiState
import app.viewmodel.StatisticsData

// Only a successful competition result is wrapped into statistics data; other states pass through unchanged.
internal fun mapStatistics(
    state: ApiState<Competition>,
    collapsedStats: List<Statistic.Match>?,
    favoritesStats: List<Statistic.Match>?
): ApiState<*> =
    if (state is ApiState.Success) {
        // Null stat lists become empty lists, so StatisticsData never holds nulls.
        ApiState.success(
            StatisticsData(
                competition = state.data,
                expandedStats = collapsedStats ?: emptyList(),
                favoriteStats = favoritesStats ?: emptyList(),
            )
        )
    } else {
        // Non-success states are returned as the same object, hence ApiState<*>.
        state
    }
