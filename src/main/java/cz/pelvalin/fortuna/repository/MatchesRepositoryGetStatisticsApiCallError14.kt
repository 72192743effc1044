package cz.pelvalin.fortuna.repository

import melnotro.network.ApiError
import melnotro.result.ApiState

/**
 * Keeps the server message and code; the ApiError itself is not stored.
 */
internal suspend fun getStatisticsApiCallError14(code: Int?, error: ApiError, message: String): ApiState<Statistic.List?> =
    ApiState.errorWithMessage<Statistic.List?>(msg = message, code = code)
