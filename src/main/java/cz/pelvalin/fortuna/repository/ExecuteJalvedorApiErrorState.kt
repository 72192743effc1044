/*
 * Builds an error ApiState from the message and code, ignoring the response body.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

private suspend fun <T> executeJalvedorApiErrorState(code: Int?, error: ResponseBody?, message: String?): ApiState<T> = ApiState.errorWithMessage(message, code)
