/*
 * Wraps a list of Long ids as one immutable request payload.
 */
package fortuna.core.notificationHub.data.model

data class NotificationsDisplayedRequestBody(
    val ids: List<Long>
)
