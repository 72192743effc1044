package fortuna.core.notificationHub.data.repository

import melnotro.result.ApiResult

// Default exception handler of apiCall as used by notificationsDisplayed: wraps the exception in an error result.
private val notificationsDisplayedFailure: suspend (Exception) -> Any? =
    { exception ->
        ApiResult.fromException(exception)
    }
