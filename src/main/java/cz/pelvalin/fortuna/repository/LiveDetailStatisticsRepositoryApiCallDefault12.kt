package cz.pelvalin.fortuna.repository

import melnotro.network.ApiError
import melnotro.result.ApiState

/**
 * Argument order flips here: message goes first, then the nullable integer.
 */
internal suspend fun liveDetailStatisticsRepositoryApiCallDefault12(integer: Int?, error: ApiError, message: String) = ApiState.error<LiveDetail>(message, integer)
