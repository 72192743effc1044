package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

object ExceptionState {
    /**
     * Wraps a thrown exception as a failed state typed for sport lists.
     */
    operator fun invoke(e: Exception) = ApiState.exception<List<Sport>>(e)
}
