/*
 * Wraps a failed matches response's message and nullable code into an error ApiState.
 */
package cz.pelvalin.fortuna.repository

import okhttp3.ResponseBody
import melnotro.result.ApiState

internal suspend fun matchesApiCallError(code: Int?, error: ResponseBody, message: String): ApiState<PrematchApiModel> =
    ApiState.errorWithMessage<PrematchApiModel>(msg = message, code = code)
