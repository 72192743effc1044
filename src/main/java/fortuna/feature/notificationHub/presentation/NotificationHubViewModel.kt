/*
 * Holds the hub's notifications and new count in one StateFlow and keeps them in step with
 * NotificationHubService. The list is loaded once, in init. onRead and onDelete each launch their
 * own service call and change the state only after that call returns. Every call is wrapped in
 * runCatching, so a thrown exception is dropped. status derives a notification's state from its
 * flags, and the UI uses it too.
 */
package fortuna.feature.notificationHub.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.notificationHub.data.model.NotificationDto
import fortuna.core.notificationHub.domain.model.NotificationStatus
import fortuna.core.notificationHub.domain.service.NotificationHubService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The notification hub's list and new count. What it lists is marked displayed on the server; a tapped notification
 * is marked read, a deleted one leaves the list. A failed call leaves the state as it was.
 */
class NotificationHubViewModel(private val service: NotificationHubService) : ViewModel() {

    data class State(val notifications: List<NotificationDto> = emptyList(), val newCount: Int = 0)

    private val state = MutableStateFlow(State())
    val uiState: StateFlow<State> = state

    init {
        viewModelScope.launch {
            runCatching {
                val notifications = service.getNotifications().notifications.orEmpty()
                // The list is published before the displayed call, so it still holds the NEW
                // notifications with their flags as loaded.
                state.value = State(notifications, service.getNewNotificationsCount() ?: 0)
                // Only NEW notifications that have an id are reported. An empty result skips the
                // call.
                val shown = notifications.filter { status(it) == NotificationStatus.NEW }.mapNotNull { it.id }
                if (shown.isNotEmpty()) service.markNotificationsDisplayed(shown)
            }
        }
    }

    /**
     * read wins over displayed, so a notification with both flags true is READ. A null flag counts
     * as not set.
     */
    fun status(notification: NotificationDto) = when {
        notification.read == true -> NotificationStatus.READ
        notification.displayed == true -> NotificationStatus.DISPLAYED
        else -> NotificationStatus.NEW
    }

    fun onRead(notification: NotificationDto) {
        val id = notification.id ?: return
        viewModelScope.launch {
            runCatching {
                service.markNotificationsRead(listOf(id))
                state.value = state.value.copy(
                    notifications = state.value.notifications.map { if (it.id == id) it.copy(read = true) else it },
                )
            }
        }
    }

    fun onDelete(notification: NotificationDto) {
        val id = notification.id ?: return
        viewModelScope.launch {
            runCatching {
                service.deleteNotification(id)
                // The count is fetched again rather than decremented, because the deleted
                // notification may not have been new.
                val newCount = service.getNewNotificationsCount() ?: 0
                state.value = State(state.value.notifications.filter { it.id != id }, newCount)
            }
        }
    }
}
