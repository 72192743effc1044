/*
 * Adapts a collector of NotificationsList so it can receive NotificationsListResult values,
 * building a new NotificationsList from each value's notifications and hasNext before passing it
 * on.
 */
package fortuna.core.notificationHub.data.repository

import melnotro.domain.NotificationsList
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsListMapCollector(private val collector: FlowCollector<NotificationsList?>) :
    FlowCollector<NotificationHubRepositoryImpl.NotificationsListResult?> {
    override suspend fun emit(value: NotificationHubRepositoryImpl.NotificationsListResult?) {
        // A null result is passed on as null, not as an empty list.
        val output = value?.run {
            NotificationsList(
                notifications = notifications,
                hasNext = hasNext,
            )
        }
        collector.emit(output)
    }
}
