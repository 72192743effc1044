package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

/**
 * The error state for getting a jalvedor carries only message and code.
 */
private suspend fun <T> getJalvedorApiErrorState(code: Int?, error: ResponseBody?, message: String?): ApiState<T> = ApiState.errorWithMessage(message, code)
