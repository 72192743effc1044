/*
 * Maps a caught exception to a failed ApiState for any result type.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

class LoadStatisticsExceptionHandlerSeven {
    suspend operator fun <T> invoke(e: Exception): ApiState<T> = ApiState
        .errorFromThrowable(e)
}
