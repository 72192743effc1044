/*
 * Builds a failure result with ApiResult.fromHttpError from the JSON error text and the status
 * code, which may be null.
 */
package fortuna.core.notificationHub.data.repository

import melnotro.result.ApiResult
import okhttp3.ResponseBody

private fun loadNextPageHttpError(
    statusCode: Int?,
    errorBody: ResponseBody?,
    errorBodyJson: String,
) =
    ApiResult.fromHttpError(errorBodyJson, statusCode)
