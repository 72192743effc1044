package app.group

import app.prematch.PrematchDetailState
import kotlinx.coroutines.flow.StateFlow

/**
 * The match detail's presenter: its state, a reload, the match-start notice switch, the page shown
 * and the selection cleared when the screen goes.
 */
interface GroupPresenter {
    val state: StateFlow<PrematchDetailState>

    fun clearSelection()

    fun collapse()

    fun onRefresh()

    fun setScrollPosition(index: Int)
}
