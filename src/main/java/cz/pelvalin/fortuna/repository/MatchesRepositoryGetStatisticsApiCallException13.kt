/*
 * Turns a given exception into an error ApiState of Statistic.List?.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

internal suspend fun getStatisticsApiCallException13(e: Exception): ApiState<Statistic.List?> =
    ApiState.errorFromThrowable<Statistic.List?>(e)
