package cz.pelvalin.fortuna.repository

import melnotro.network.ApiError
import melnotro.result.ApiState

/**
 * Nothing? type means a success here could only carry null.
 */
internal suspend fun getStatisticsApiCallError16(code: Int?, error: ApiError, message: String): ApiState<Nothing?> =
    ApiState.errorWithMessage<Nothing?>(msg = message, code = code)
