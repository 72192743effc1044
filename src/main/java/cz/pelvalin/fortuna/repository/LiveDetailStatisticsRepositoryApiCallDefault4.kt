package cz.pelvalin.fortuna.repository

import melnotro.network.ApiError
import melnotro.result.ApiState

/**
 * Message goes first; a null integer is passed through as null.
 */
internal suspend fun liveDetailStatisticsRepositoryApiCallDefault4(integer: Int?, error: ApiError, message: String) = ApiState.error<LiveDetail>(message, integer)
