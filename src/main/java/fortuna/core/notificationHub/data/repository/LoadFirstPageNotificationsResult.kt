/*
 * Suspends while calling the repository's notification service with the repository's language and
 * no last-loaded notification id.
 */
package fortuna.core.notificationHub.data.repository

private suspend fun loadFirstPageNotificationsResult(
    repository: NotificationHubRepositoryImpl
) = repository.notificationHubService.getNotifications(
    notificationLanguage = repository.notificationLanguage,
)
