package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.ux.b0

// Default apiCall error-response handler: builds an error state from the message and code.
private suspend fun default18(responseCode: Int?, apiError: b0?, customErrorMessage: String?) =
    ApiState.fromResponse(customErrorMessage, errorCode = responseCode)
