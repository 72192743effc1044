/*
 * Turns any caught exception into a failed ApiState of the requested type.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

class LoadStatisticsExceptionHandlerNine {
    suspend operator fun <T> invoke(e: Exception): ApiState<T> = ApiState
        .errorFromThrowable(e)
}
