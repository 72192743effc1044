package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

/** This class describes the function call generated for the default lambda handling an exception. */
class MarketsRepositoryRequestStatisticsInlinedApiCallDefault7 {
    /** Invokes the lambda. */
    suspend operator fun invoke(it: Exception): ApiState<Float> =
        ApiState.errorFromThrowable(it)
}
