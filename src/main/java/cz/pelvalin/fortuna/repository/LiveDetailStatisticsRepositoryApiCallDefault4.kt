/*
 * Builds an error ApiState for LiveDetail, passing the message first, then the nullable integer.
 */
package cz.pelvalin.fortuna.repository

import okhttp3.ResponseBody
import melnotro.result.ApiState

internal suspend fun liveDetailStatisticsRepositoryApiCallDefault4(integer: Int?, error: ResponseBody, message: String) = ApiState.error<LiveDetail>(message, integer)
