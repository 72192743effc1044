package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.prematch.response.SportItem
import melnotro.result.ApiState
import okhttp3.ResponseBody

object FilteredSportsApiErrorState {
    /**
     * API error for filtered sports; message first, then the nullable code.
     */
    operator fun invoke(code: Int?, error: b0, message: String) = ApiState.apiError<List<SportItem>>(message, code)
}
