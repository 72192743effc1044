package fortuna.core.notificationHub.data.repository

import melnotro.session.SessionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the repository's notification state in step with each session state it receives.
 */
internal class NewNotificationsCountCollector(private val repository: NotificationHubRepositoryImpl) : FlowCollector<SessionState> {
    override suspend fun emit(value: SessionState) {
        // Any state other than LoggedIn clears both the list and the count, so data from an
        // earlier session is not kept.
        if (value !is SessionState.LoggedIn) {
            repository.notificationsListState.value = null
            repository.newNotificationsCountState.value = null
        } else {
            // The count is only loaded for a logged-in state; a missing count leaves the current value as it is
            repository.callGetNewNotificationsCount()?.let { repository.newNotificationsCountState.value = it }
        }
    }
}
