/*
 * Converts a given exception into an error ApiState of Nothing?, holding no data.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

internal suspend fun getStatisticsApiCallException17(e: Exception): ApiState<Nothing?> =
    ApiState.errorFromThrowable<Nothing?>(e)
