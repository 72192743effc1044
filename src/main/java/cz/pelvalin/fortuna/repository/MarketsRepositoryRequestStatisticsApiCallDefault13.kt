package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

// Default apiCall exception handler: wraps the exception into an error state.
private suspend fun default13(e: Exception) = ApiState.errorFromThrowable<Any>(e)
