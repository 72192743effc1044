package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import okhttp3.ResponseBody

object WidgetOverviewApiErrorState {
    /**
     * API error for widget overview, keyed by message and nullable code.
     */
    operator fun invoke(code: Int?, error: b0, message: String) =
        ApiState.apiError<WidgetOverviewResponse>(message, code)
}
