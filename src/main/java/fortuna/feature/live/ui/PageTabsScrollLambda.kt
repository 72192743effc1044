/*
 * Maps a tab index to a pager page change by scrolling the pager to that index.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PageTabsScrollLambda(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        // scrollToPage suspends, so invoke returns before the jump finishes.
        scope.launch { pagerState.scrollToPage(idx) }
    }
}
