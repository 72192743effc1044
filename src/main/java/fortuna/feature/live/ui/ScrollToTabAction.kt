package fortuna.feature.live.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action to scroll to given tab.
 *
 * @param coroutineScope Scope in which the scroll is launched.
 * @param pagerState Pager that is scrolled.
 * @param index The index of the tab.
 */
internal class ScrollToTabAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so invoke returns before the scroll ends, and cancelling
        // the scope stops the animation.
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
