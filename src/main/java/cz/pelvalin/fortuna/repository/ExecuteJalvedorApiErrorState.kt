package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.network.ApiError

/**
 * Puts only the message and code into the error state.
 */
private suspend fun <T> executeJalvedorApiErrorState(code: Int?, error: ApiError?, message: String?): ApiState<T> = ApiState.error(message, code)
