package cz.pelvalin.fortuna.repository

import melnotro.error.ApiError
import melnotro.result.ApiState

/** This class describes the function call generated for the default lambda handling an error response. */
class MarketsRepositoryRequestStatisticsInlinedApiCallDefault8 {
    /** Invokes the lambda. */
    suspend operator fun invoke(code: Int?, it: ApiError?, message: String?): ApiState<Float> =
        ApiState.fromError(message, code)
}
