package app.prematch

/**
 * The match detail's screen state: the match, its league and start, the match-start notice, the
 * pages and the header. A state built from defaults alone starts out refreshing.
 */
data class PrematchDetailState(
    val match: String = "",
    val league: String = "",
    val dateTime: String = "",
    val notificationVisible: Boolean = false,
    val notificationEnabled: Boolean = false,
    val pages: List<PrematchNavTarget> = emptyList(),
    val headerBackgroundColor: String = "",
    val headerBackgroundUrl: String? = null,
    val toast: String? = null,
    val initialPage: Int = 0,
    val selectedPage: Int? = null,
    val isRefreshing: Boolean = true,
)
