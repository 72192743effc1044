/*
 * Describes one notification by its id, read and displayed flags, header and body, all nullable
 * and defaulting to null.
 */
package fortuna.core.notificationHub.data.model

data class NotificationDto(
    val id: Long? = null,
    val read: Boolean? = null,
    val displayed: Boolean? = null,
    val header: NotificationHeader? = null,
    val body: NotificationBody? = null,
)
