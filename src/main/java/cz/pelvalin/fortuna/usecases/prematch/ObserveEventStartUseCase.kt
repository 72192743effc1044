package cz.pelvalin.fortuna.usecases.prematch

import androidx.lifecycle.asFlow
import app.io.MatchNotificationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Observes whether the repository holds an event start for a specified match ID.
 */
class ObserveEventStartUseCase(
    private val eventStartRepository: MatchNotificationManager,
) {

    /**
     * Observes the event start for a given match ID.
     *
     * @param matchId The ID of the match to observe.
     * @return Flow <Boolean> that emits true if an event start is present for the match, false otherwise.
     */
    operator fun invoke(matchId: String): Flow<Boolean> =
        eventStartRepository.observeNotification(matchId).asFlow()
            .map { it != null }
}
