package fortuna.core.notificationHub.data.repository

import melnotro.result.ApiResult
import okhttp3.ResponseBody

// Default HTTP error handler of apiCall as used by notificationRead: maps the status code and message to an error result.
private val notificationReadHttpError: suspend (Int?, ResponseBody?, String?) -> Any? =
    { code, _, message ->
        ApiResult.fromHttpError(message, code)
    }
