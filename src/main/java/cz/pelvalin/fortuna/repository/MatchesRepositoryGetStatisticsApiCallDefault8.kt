/*
 * Turns an HTTP failure into a result by handing the message and code, in that order, to
 * ApiState.errorWithMessage.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

class MatchesRepositoryGetStatisticsApiCallDefault8 {
    suspend operator fun invoke(
        code: Int?,
        error: ResponseBody?,
        message: String?
    ): Any? = ApiState.errorWithMessage<Any>(message, code)
}
