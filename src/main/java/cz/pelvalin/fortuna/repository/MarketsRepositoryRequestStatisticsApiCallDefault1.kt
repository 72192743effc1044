package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

// Default apiCall exception handler: wraps the exception into an error state.
private suspend fun default1(e: Exception) = ApiState.errorFromThrowable<Any>(e)
