/*
 * Wraps composable content in a Material pull-to-refresh container, stacking a refresh spinner
 * over it and passing the caller's refresh flag and callback to a remembered pull state.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefresh(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    swipeEnabled: Boolean = true,
    refreshTriggerDistance: Dp = 80.dp,
    indicatorAlignment: Alignment = Alignment.TopCenter,
    content: @Composable () -> Unit
) {
    // The caller owns refreshing; releasing a pull past refreshTriggerDistance calls onRefresh,
    // and the spinner stays until the caller sets refreshing back to false.
    val state = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefresh,
        refreshThreshold = refreshTriggerDistance
    )
    // The pull gesture arrives through nested scroll from the content, and swipeEnabled = false
    // stops this modifier from reacting to it.
    val mod = modifier.pullRefresh(state, swipeEnabled)
    Box(modifier = mod, contentAlignment = Alignment.TopStart) {
        content()
        // Emitted after content so the Box draws the indicator on top; its own align overrides the
        // Box's TopStart default.
        PullRefreshIndicator(
            refreshing,
            state,
            Modifier.align(indicatorAlignment)
        )
    }
}
