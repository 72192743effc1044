package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

object LeaguesByCategoryApiErrorState {
    /**
     * API error for leagues by category; the code may be null.
     */
    operator fun invoke(code: Int?, error: b0, message: String) = ApiState.apiError<List<Sport>>(message, code)
}
