/*
 * Wraps a caught exception in an exception-state ApiState typed for LiveDetail.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

internal suspend fun liveDetailStatisticsRepositoryApiCallDefault3(e: Exception) = ApiState.exception<LiveDetail>(e)
