package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

// Default apiCall error-response handler: builds an error state from the message and code.
private suspend fun default12(responseCode: Int?, apiError: ResponseBody?, customErrorMessage: String?) =
    ApiState.errorWithMessage<Any>(customErrorMessage, responseCode)
