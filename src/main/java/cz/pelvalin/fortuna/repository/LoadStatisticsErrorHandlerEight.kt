/*
 * Wraps an HTTP error's message and status code into a failed ApiState of whatever type the caller
 * needs.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

class LoadStatisticsErrorHandlerEight {
    suspend operator fun <T> invoke(
        code: Int?,
        error: ResponseBody?,
        message: String?
    ): ApiState<T> = ApiState
        .errorWithMessage(message, code)
}
