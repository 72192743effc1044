package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

suspend fun onDeleteJalvedorHttpError(
    code: Int?,
    error: b0,
    errorMessage: String
): ApiState<Unit> {
    // The result keeps the message and the HTTP code, which may be null.
    return ApiState.error(errorMessage, code)
}
