package cz.pelvalin.fortuna.repository

import okhttp3.ResponseBody
import melnotro.result.ApiState

/** This class describes the function call generated for the default lambda handling an error response. */
class MarketsRepositoryRequestStatisticsInlinedApiCallDefault8 {
    /** Invokes the lambda. */
    suspend operator fun invoke(code: Int?, it: ResponseBody?, message: String?): ApiState<Float> =
        ApiState.errorWithMessage(message, code)
}
