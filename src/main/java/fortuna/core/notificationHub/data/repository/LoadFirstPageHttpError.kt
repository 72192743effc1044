package fortuna.core.notificationHub.data.repository

import melnotro.api.ApiResult
import melnotro.vy.b0

/**
 * Builds the failed first-page result from the JSON body and status code.
 */
private fun loadFirstPageHttpError(
    statusCode: Int?,
    errorBody: b0?,
    errorBodyJson: String,
) =
    ApiResult.fromHttpError(errorBodyJson, statusCode)
