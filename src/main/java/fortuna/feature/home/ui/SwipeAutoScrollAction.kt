/*
 * Acts on the stored swipe direction. It passes -1L to setLongStateB, moves the pager one page
 * back or forward with wrap-around, and then passes true to setAutoScrollFlag.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import melnotro.herobanner.HeroBannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SwipeAutoScrollAction(
    private val coroutineScope: CoroutineScope,
    private val swipeDirection: MutableState<Int>,
    private val autoScrollStopTimestamp: MutableState<Long>,
    private val pagerState: PagerState,
    private val state: HeroBannerState,
    private val isAutoScrolling: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // 0: swiped right (previous page), 1: swiped left (next page)
        when (swipeDirection.getIntState()) {
            0 -> {
                autoScrollStopTimestamp.setLongStateB(-1L)
                // scrollToPage suspends, so it runs in a launched coroutine and may finish after
                // the flag below is set.
                coroutineScope.launch {
                    // Page 0 wraps to the last page, so with 4 pages it goes to 3.
                    val newPage = if (pagerState.currentPage == 0) {
                        state.pages.size - 1
                    } else {
                        (pagerState.currentPage - 1) % state.pages.size
                    }
                    pagerState.scrollToPage(newPage)
                }
            }
            1 -> {
                autoScrollStopTimestamp.setLongStateB(-1L)
                coroutineScope.launch {
                    // With 4 pages, page 3 gives (3 + 1) % 4 = 0, which wraps to the first page.
                    val newPage = (pagerState.currentPage + 1) % state.pages.size
                    pagerState.scrollToPage(newPage)
                }
            }
        }
        // For any other direction value, such as -1, no page changes, but this still runs.
        isAutoScrolling.setAutoScrollFlag(true)
    }
}
