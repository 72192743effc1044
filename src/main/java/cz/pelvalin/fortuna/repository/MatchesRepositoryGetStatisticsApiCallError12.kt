/*
 * Builds an error ApiState for a nullable Statistic.List from the response's message and code.
 */
package cz.pelvalin.fortuna.repository

import okhttp3.ResponseBody
import melnotro.result.ApiState

internal suspend fun getStatisticsApiCallError12(code: Int?, error: ResponseBody, message: String): ApiState<Statistic.List?> =
    ApiState.errorWithMessage<Statistic.List?>(msg = message, code = code)
