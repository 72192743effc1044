package fortuna.core.notificationHub.data.repository

import melnotro.result.ApiResult
import melnotro.vy.b0

// Default HTTP error handler of apiCall as used by notificationsDisplayed: maps the status code and message to an error result.
private val notificationsDisplayedHttpError: suspend (Int?, b0?, String?) -> Any? =
    { code, _, message ->
        ApiResult.fromHttpError(message, code)
    }
