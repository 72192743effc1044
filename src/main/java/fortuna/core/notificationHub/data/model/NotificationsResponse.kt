/*
 * Both fields default to null, so callers must handle missing lists and flags.
 */
package fortuna.core.notificationHub.data.model

data class NotificationsResponse(
    val notifications: List<NotificationDto>? = null,
    val hasNext: Boolean? = null,
)
