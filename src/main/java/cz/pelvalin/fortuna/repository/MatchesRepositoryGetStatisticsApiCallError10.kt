/*
 * Builds an error ApiState typed for Competition from a failed response's message and nullable
 * code.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import okhttp3.ResponseBody
import melnotro.result.ApiState

internal suspend fun getStatisticsApiCallError10(code: Int?, error: ResponseBody, message: String): ApiState<Competition> =
    ApiState.errorWithMessage<Competition>(message, code)
