package melnotro.livedetail

import app.live2.LiveDetailState
import fortuna.feature.live.presentation.model.LiveDetailOverviewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the new design's live detail screen reads and calls: the header state, the overview of the
 * markets, and the header's actions.
 */
interface ComposeSharedLiveDetailViewModel {
    val state: StateFlow<LiveDetailState>
    val overviewFlow: Flow<LiveDetailOverviewState>

    fun onRefresh()

    /** Returns whether notifications are on after the switch. */
    fun switchNotifications(): Boolean

    fun toggleExpanded()

    fun switchFavorite()

    fun onPageChanged(currentPage: Int, currentPageOffset: Float, isMirrored: Boolean)
}
