package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import melnotro.theme.Theme
import melnotro.tabs.Tab
import androidx.compose.material.Tab as TabItem

/**
 * The tab screen of the old design: a row of these tabs' titles above their pages; a title scrolls the pager to its
 * page. [pv]: the pages also follow a swipe.
 */
@Composable
fun ImmutableList<Tab>.OldTabScreen(pv: Boolean, pagerState: PagerState) {
    val scope = rememberCoroutineScope()
    Column {
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = Theme.colors.background, contentColor = Theme.colors.text) {
            forEachIndexed { index, tab ->
                TabItem(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(tab.title) },
                )
            }
        }
        HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = pv) { page -> this@OldTabScreen[page].content() }
    }
}
