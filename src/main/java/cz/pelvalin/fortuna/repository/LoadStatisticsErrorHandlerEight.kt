package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.ux.b0

class LoadStatisticsErrorHandlerEight {
    /**
     * Only message and code reach the state; the error argument is ignored.
     */
    suspend operator fun <T> invoke(
        code: Int?,
        error: b0?,
        message: String?
    ): ApiState<T> = ApiState
        .errorWithMessage(message, code)
}
