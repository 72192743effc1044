package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

object ApiErrorState {
    /**
     * Builds a failed sport-list state from message and a nullable code.
     */
    operator fun invoke(code: Int?, error: b0, message: String) = ApiState.apiError<List<Sport>>(message, code)
}
