/*
 * Turns an HTTP failure into a result by passing the message, then the code, to
 * ApiState.errorWithMessage.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

class MatchesRepositoryGetStatisticsApiCallDefault6 {
    suspend operator fun invoke(
        code: Int?,
        error: ResponseBody?,
        message: String?
    ): Any? = ApiState.errorWithMessage<Any>(message, code)
}
