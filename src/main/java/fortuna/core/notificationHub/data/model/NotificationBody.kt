/*
 * Wraps the optional message of a notification, which defaults to null.
 */
package fortuna.core.notificationHub.data.model

data class NotificationBody(
    val message: NotificationMessage? = null,
)
