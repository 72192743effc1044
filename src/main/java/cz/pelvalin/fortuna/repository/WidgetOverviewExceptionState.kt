package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

object WidgetOverviewExceptionState {
    /**
     * Failed widget overview state; typed for the response, not a list.
     */
    operator fun invoke(e: Exception) = ApiState.exception<WidgetOverviewResponse>(e)
}
