/*
 * Wraps the notification hub API for callers. Each suspend method forwards its arguments to one
 * API call, builds the request bodies for the displayed and read marks, and takes the count out of
 * the new-count response.
 */
package fortuna.core.notificationHub.domain.service

import fortuna.core.notificationHub.data.NotificationHubApi
import fortuna.core.notificationHub.data.model.NotificationLanguage
import fortuna.core.notificationHub.data.model.NotificationsDisplayedRequestBody
import fortuna.core.notificationHub.data.model.NotificationsReadRequestBody

class NotificationHubService(private val api: NotificationHubApi) {

    /**
     * Defaults fetch all notifications with no language filter, ten a page (the API's page size).
     */
    suspend fun getNotifications(
        onlyVisible: Boolean = false,
        language: NotificationLanguage? = null,
        fromId: Long? = null
    ) = api.getNotifications(
        onlyVisible,
        language,
        10,
        fromId,
    )

    suspend fun deleteNotification(id: Long) {
        api.deleteNotification(id)
    }

    /**
     * Returns only the count field of the API response.
     */
    suspend fun getNewNotificationsCount() = api.getNewNotificationsCount().count

    /**
     * Sends the whole id list in one request body; marking as displayed and marking as read are
     * separate calls.
     */
    suspend fun markNotificationsDisplayed(ids: List<Long>) {
        api.notificationsDisplayed(
            NotificationsDisplayedRequestBody(ids)
        )
    }

    suspend fun markNotificationsRead(ids: List<Long>) {
        api.notificationsRead(
            NotificationsReadRequestBody(ids)
        )
    }
}
