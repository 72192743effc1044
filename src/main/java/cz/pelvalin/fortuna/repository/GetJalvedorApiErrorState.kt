package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.network.ApiError

/**
 * The error state for getting a jalvedor carries only message and code.
 */
private suspend fun <T> getJalvedorApiErrorState(code: Int?, error: ApiError?, message: String?): ApiState<T> = ApiState.error(message, code)
