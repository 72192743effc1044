package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

// Wraps an exception thrown by the Perform URL request into an error state.
fun performExceptionHandler(e: Exception) = ApiState.errorFromThrowable<String>(e)
