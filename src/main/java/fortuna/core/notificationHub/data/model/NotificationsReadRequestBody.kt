/*
 * Same shape as the displayed body: a single list of Long ids.
 */
package fortuna.core.notificationHub.data.model

data class NotificationsReadRequestBody(
    val ids: List<Long>
)
