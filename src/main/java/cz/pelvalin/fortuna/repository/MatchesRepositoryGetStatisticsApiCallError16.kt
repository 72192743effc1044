/*
 * Builds an error ApiState of Nothing? from the message and code, carrying no data.
 */
package cz.pelvalin.fortuna.repository

import okhttp3.ResponseBody
import melnotro.result.ApiState

internal suspend fun getStatisticsApiCallError16(code: Int?, error: ResponseBody, message: String): ApiState<Nothing?> =
    ApiState.errorWithMessage<Nothing?>(message, code)
