/*
 * Wraps any caught exception in an error ApiState typed as Any.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

suspend fun onCreateJalvedorException(e: Exception) = ApiState.errorFromThrowable<Any>(e)
