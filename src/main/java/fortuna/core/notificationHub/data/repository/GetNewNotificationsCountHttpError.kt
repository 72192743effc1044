package fortuna.core.notificationHub.data.repository

import melnotro.api.ApiResult
import melnotro.vy.b0

/**
 * Builds the failed count result from the JSON body and status code.
 */
private fun getNewNotificationsCountHttpError(
    statusCode: Int?,
    errorBody: b0?,
    errorBodyJson: String,
) =
    ApiResult.fromHttpError(errorBodyJson, statusCode)
