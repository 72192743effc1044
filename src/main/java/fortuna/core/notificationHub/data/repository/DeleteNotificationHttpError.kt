package fortuna.core.notificationHub.data.repository

import melnotro.api.ApiResult
import melnotro.vy.b0

/**
 * Builds the failed delete result from the JSON body and status code.
 */
private fun deleteNotificationHttpError(
    statusCode: Int?,
    errorBody: b0?,
    errorBodyJson: String,
) =
    ApiResult.fromHttpError(errorBodyJson, statusCode)
