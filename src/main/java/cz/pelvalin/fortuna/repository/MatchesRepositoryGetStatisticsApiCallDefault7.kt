/*
 * Wraps a caught exception in a result through ApiState.errorFromThrowable.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

class MatchesRepositoryGetStatisticsApiCallDefault7 {
    suspend operator fun invoke(
        exception: Exception
    ): Any? = ApiState.errorFromThrowable<Any>(exception)
}
