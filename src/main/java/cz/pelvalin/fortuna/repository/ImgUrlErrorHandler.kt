package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

// Builds an error state from the failed response's message and code; the error body is ignored.
fun imgUrlErrorHandler(code: Int?, error: ResponseBody?, message: String?) =
    ApiState.errorWithMessage<String>(message, code)
