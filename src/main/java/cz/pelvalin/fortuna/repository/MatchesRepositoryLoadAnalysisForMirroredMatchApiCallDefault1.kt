/*
 * Wraps a caught exception in a result by passing it to ApiState.errorFromThrowable.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

class MatchesRepositoryLoadAnalysisForMirroredMatchApiCallDefault1 {
    suspend operator fun invoke(
        exception: Exception
    ): Any? = ApiState.errorFromThrowable<Any>(exception)
}
