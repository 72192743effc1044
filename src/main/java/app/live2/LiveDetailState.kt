package app.live2

/**
 * Snapshot of the live event detail screen (the Kotlin data class that `LiveDetailState.java` was
 * decompiled from; its callers use the named `copy`). starVisible and pinned default to true, and
 * score to "0:0".
 */
data class LiveDetailState(
    val match: String = "",
    val league: String = "",
    val eventId: String? = null,
    val notificationVisible: Boolean = false,
    val notificationEnabled: Boolean = false,
    val starVisible: Boolean = true,
    val starEnabled: Boolean = false,
    val pages: List<HeaderState> = emptyList(),
    val headerBackgroundColor: String? = null,
    val headerBackgroundUrl: String? = null,
    val subHeaders: List<LiveDetailEvent> = emptyList(),
    val matchCountdown: String? = null,
    val pinned: Boolean = true,
    val running: Boolean = false,
    val liveLabel: String = "",
    val score: String = "0:0",
)
