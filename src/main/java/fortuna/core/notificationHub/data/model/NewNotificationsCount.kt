/*
 * Wraps a nullable count of new notifications, which defaults to null.
 */
package fortuna.core.notificationHub.data.model

data class NewNotificationsCount(
    val count: Int? = null,
)
