package melnotro.tabs2

import androidx.compose.foundation.pager.PagerState
import cz.pelvalin.fortuna.viewmodel.LiveEventState
import melnotro.odds2.OddBetParams

/**
 * The home page's live events widget as one composition made it: the state with its header, the
 * pager over the tabs, the tabs (null while loading) and the view model's handlers.
 */
class WinInfoBinding(
    val header: LiveEventState?,
    val pagerState: PagerState,
    val isHeaderSticky: Boolean,
    val initialPage: Int,
    val showWithSize: Boolean,
    val events: List<*>?,
    val onFavoriteClicked: (String) -> Unit,
    val openMatch: (String, String?) -> Unit,
    val onLongClick: (OddBetParams) -> Unit,
    val onOddPress: (OddBetParams) -> Unit,
    val onRefresh: () -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val tabs: List<LiveEventState.Tab>? = events as List<LiveEventState.Tab>?

    val disclaimer: String? = null

    fun onOddClicked(odd: OddBetParams) = onOddPress(odd)

    fun onMatchClicked(matchId: String, sportId: String?) = openMatch(matchId, sportId)

    fun onOddLongClicked(odd: OddBetParams) = onLongClick(odd)
}
