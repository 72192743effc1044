/*
 * Builds an error ApiState for a Sport list from the message and the nullable code.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.sports.model.Sport
import okhttp3.ResponseBody

object LeaguesByCategoryApiErrorState {
    operator fun invoke(code: Int?, error: ResponseBody?, message: String) = ApiState.errorWithMessage<List<Sport>>(message, code)
}
