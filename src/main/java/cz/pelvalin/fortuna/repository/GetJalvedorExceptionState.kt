/*
 * Turns a caught exception into an error ApiState through errorFromThrowable.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

private suspend fun <T> getJalvedorExceptionState(e: Exception): ApiState<T> = ApiState.errorFromThrowable(e)
