package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

// Wraps an exception thrown by the Livebox URL request into an error state.
fun liveboxExceptionHandler(e: Exception) = ApiState.errorFromThrowable<String>(e)
