package cz.pelvalin.fortuna.repository

import okhttp3.ResponseBody
import melnotro.result.ApiState

/**
 * Keeps the server message and code; the ResponseBody itself is not stored.
 */
internal suspend fun getStatisticsApiCallError14(code: Int?, error: ResponseBody, message: String): ApiState<Statistic.List?> =
    ApiState.errorWithMessage<Statistic.List?>(msg = message, code = code)
