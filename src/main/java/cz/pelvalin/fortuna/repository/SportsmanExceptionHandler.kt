package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

// Wraps an exception thrown by the Sportsman URL request into an error state.
fun sportsmanExceptionHandler(e: Exception) = ApiState.errorFromThrowable<String>(e)
