package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.ux.b0

// Builds an error state from the failed response's message and code; the error body is ignored.
fun sportsmanErrorHandler(code: Int?, error: b0?, message: String?) =
    ApiState.fromMessage<String>(message, code)
