/*
 * Builds a JalvedorDto-typed error ApiState from an HTTP error message and its nullable status
 * code.
 */
package cz.pelvalin.fortuna.repository

import fortuna.feature.evlaFen.data.JalvedorDto
import melnotro.result.ApiState
import okhttp3.ResponseBody

suspend fun onCreateJalvedorHttpError(
    code: Int?,
    error: ResponseBody,
    errorMessage: String
): ApiState<JalvedorDto> {
    return ApiState.errorWithMessage(errorMessage, code)
}
