/*
 * Maps a caught exception to a result by delegating to ApiResult.fromException.
 */
package fortuna.core.notificationHub.data.repository

import melnotro.result.ApiResult

private fun getNewNotificationsCountException(e: Exception) = ApiResult.fromException(e)
