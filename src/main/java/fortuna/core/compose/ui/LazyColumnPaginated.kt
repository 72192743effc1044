/*
 * Wraps LazyColumn with an end-of-list callback. A derived state is true while the last visible
 * item is the last item of the list. snapshotFlow with distinctUntilChanged and filter turns that
 * state into an event that fires only when it changes from false to true.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * A LazyColumn that asks for the next page: [onEndReached] runs each time the last item of the
 * list scrolls into view (once per arrival, not on every frame while it stays visible).
 */
@Composable
fun LazyColumnPaginated(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    onEndReached: () -> Unit = {},
    content: LazyListScope.() -> Unit,
) {
    // The effect is keyed only on the list state, so this lets it call the newest callback without
    // restarting.
    val currentOnEndReached by rememberUpdatedState(onEndReached)
    val endReached by remember(lazyListState) {
        derivedStateOf {
            val info = lazyListState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()
            // With 20 items the flag turns true when index 19 becomes visible. After a page load
            // raises the count to 40, it is false again until index 39 appears. An empty list has
            // no visible item, so it never fires.
            last != null && last.index >= info.totalItemsCount - 1
        }
    }
    LaunchedEffect(lazyListState) {
        snapshotFlow { endReached }
            .distinctUntilChanged()
            .filter { it }
            .collect { currentOnEndReached() }
    }
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
