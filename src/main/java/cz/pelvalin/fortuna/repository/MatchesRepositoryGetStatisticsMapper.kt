package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import melnotro.result.ApiState
import app.viewmodel.StatisticsData

// Only a successful competition result is wrapped into statistics data; other states pass through unchanged.
internal fun mapStatistics(
    state: ApiState<Competition>,
    collapsedStats: List<String>?,
    favoritesStats: List<String>?
): ApiState<*> =
    if (state is ApiState.Data) {
        // Null stat lists become empty lists, so StatisticsData never holds nulls.
        ApiState.success<StatisticsData>(
            StatisticsData(
                state.content,
                collapsedStats ?: emptyList<String>(),
                favoritesStats ?: emptyList<String>(),
                null,
                null,
            )
        )
    } else {
        // Non-success states are returned as the same object, hence ApiState<*>.
        state
    }
