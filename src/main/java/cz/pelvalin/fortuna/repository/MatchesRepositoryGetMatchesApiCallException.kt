/*
 * Converts a given exception into an error ApiState typed for PrematchApiModel.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

internal suspend fun matchesApiCallException(e: Exception): ApiState<PrematchApiModel> =
    ApiState.errorFromThrowable<PrematchApiModel>(e)
