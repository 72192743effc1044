/*
 * Builds an error ApiState for an UpcomingEvent list; unlike the other error builders here,
 * callers must pass a non-null ResponseBody.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import melnotro.result.ApiState
import okhttp3.ResponseBody

object WidgetOverviewApiErrorState {
    operator fun invoke(code: Int?, error: ResponseBody, message: String) =
        ApiState.errorWithMessage<List<UpcomingEvent>>(message, code)
}
