/*
 * Turns a flow of NotificationsListResult into a flow of NotificationsList by wrapping each
 * downstream collector, so the mapping runs only while the flow is collected.
 */
package fortuna.core.notificationHub.data.repository

import melnotro.domain.NotificationsList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NotificationsListMapFlow(
    private val upstream: Flow<NotificationHubRepositoryImpl.NotificationsListResult?>,
) : Flow<NotificationsList?> {
    override suspend fun collect(collector: FlowCollector<NotificationsList?>) {
        // Each collect call collects upstream again; no results are cached between collections.
        upstream.collect(NotificationsListMapCollector(collector))
    }
}
