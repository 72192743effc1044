/*
 * Builds a failure result with ApiResult.fromHttpError, passing the JSON error text first and then
 * the status code, which may be null.
 */
package fortuna.core.notificationHub.data.repository

import melnotro.result.ApiResult
import okhttp3.ResponseBody

private fun getNewNotificationsCountHttpError(
    statusCode: Int?,
    errorBody: ResponseBody?,
    errorBodyJson: String,
) =
    ApiResult.fromHttpError(errorBodyJson, statusCode)
