package fortuna.feature.home.data

import kotlinx.coroutines.flow.Flow

/**
 * Changes to the promoted live matches pushed over the live websocket.
 */
interface TopLiveEventsWebsocket {
    fun observe(): Flow<LiveOverviewRestEventChange>
}
