/*
 * Shows whether a notification is stored for one match, and schedules or cancels it. It does this
 * by wrapping a MatchNotificationManager built on an injected EventStartDao and a private
 * single-thread executor, which is shut down when the view model is cleared.
 */
package cz.pelvalin.fortuna.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import melnotro.branchoffice.EventStartDao
import app.io.MatchNotificationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.Executors

class EventStartViewModel(
    app: Application,
    private val matchId: String
) : AndroidViewModel(app), KoinComponent {

    /**
     * This must stay declared above eventStartStore, because that initializer reads
     * injectedRepository, which resolves this lazy injection on first access.
     */
    private val lazyRepository = inject<EventStartDao>()
    private val eventStartExecutor = Executors.newSingleThreadExecutor()
    private val eventStartStore = MatchNotificationManager(injectedRepository, eventStartExecutor)
    private val eventStartState: LiveData<Boolean> =
        eventStartStore.observeNotification(matchId).map { it != null }

    val injectedRepository get() = lazyRepository.value

    val eventStart get() = eventStartState

    fun updateEventTime(timestamp: Long) {
        eventStartStore.scheduleNotification(matchId, timestamp)
    }

    fun stopObserving() {
        eventStartStore.cancelNotification(matchId)
    }

    override fun onCleared() {
        eventStartExecutor.shutdown()
        super.onCleared()
    }
}
