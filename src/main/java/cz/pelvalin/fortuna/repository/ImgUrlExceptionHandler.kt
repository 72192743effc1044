package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

// Wraps an exception thrown by the IMG URL request into an error state.
fun imgUrlExceptionHandler(e: Exception) = ApiState.errorFromThrowable<String>(e)
