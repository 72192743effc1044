/*
 * Builds an error ApiState for a SportItem list, passing the message first and the nullable code
 * second.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.prematch.response.SportItem
import melnotro.result.ApiState
import okhttp3.ResponseBody

object ApiErrorStateRetry {
    operator fun invoke(code: Int?, error: ResponseBody?, message: String) = ApiState.errorWithMessage<List<SportItem>>(message, code)
}
