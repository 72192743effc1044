/*
 * Suspends while calling the repository's notification service with the repository's language and
 * the idOfLastLoadedNotification of the given previous result, so that result must be non-null
 * first.
 */
package fortuna.core.notificationHub.data.repository

private suspend fun loadNextPageNotificationsResult(
    repository: NotificationHubRepositoryImpl,
    safePreviousData: NotificationHubRepositoryImpl.NotificationsListResult,
) = repository.notificationHubService.getNotifications(
    notificationLanguage = repository.notificationLanguage,
    idOfLastLoadedNotification = safePreviousData.idOfLastLoadedNotification,
)
