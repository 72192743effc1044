/*
 * Builds a Unit-typed error ApiState from an HTTP error message and nullable status code.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

suspend fun onDeleteJalvedorHttpError(
    code: Int?,
    error: ResponseBody,
    errorMessage: String
): ApiState<Unit> {
    return ApiState.errorWithMessage(errorMessage, code)
}
