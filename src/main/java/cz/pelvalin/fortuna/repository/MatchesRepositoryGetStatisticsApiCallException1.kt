/*
 * Converts a given exception into an error ApiState typed for Competition.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import melnotro.result.ApiState

internal suspend fun getStatisticsApiCallException1(e: Exception): ApiState<Competition> =
    ApiState.errorFromThrowable<Competition>(e)
