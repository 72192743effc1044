package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import melnotro.result.ApiState

object WidgetOverviewExceptionState {
    /**
     * Failed widget overview state, typed for its list of events.
     */
    operator fun invoke(e: Exception) = ApiState.errorFromThrowable<List<UpcomingEvent>>(e)
}
