package cz.pelvalin.fortuna.repository

import melnotro.network.ApiError
import melnotro.result.ApiState

/**
 * Maps an API error to message and nullable code for statistics lists.
 */
internal suspend fun getStatisticsApiCallError12(code: Int?, error: ApiError, message: String): ApiState<Statistic.List?> =
    ApiState.errorWithMessage<Statistic.List?>(msg = message, code = code)
