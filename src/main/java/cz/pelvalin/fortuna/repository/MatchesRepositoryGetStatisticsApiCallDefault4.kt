package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.ux.ApiError

class MatchesRepositoryGetStatisticsApiCallDefault4 {
    /**
     * Passes message before code to fromHttpError; keep that order when editing.
     */
    suspend operator fun invoke(
        code: Int?,
        error: ApiError?,
        message: String?
    ): Any? = ApiState.fromHttpError(message, code)
}
