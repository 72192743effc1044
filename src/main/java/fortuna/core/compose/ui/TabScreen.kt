/*
 * Splits a tab screen into a header and a pager that share one PagerState. The header marks the
 * tab at currentPage as selected, and a tap launches animateScrollToPage in the caller's scope.
 * The pager renders each page's tab content inside a Box sized by pageModifier.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab as TabItem
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import melnotro.tabs.Tab
import melnotro.theme.Theme

/**
 * The row of the tabs' titles; a title scrolls the pager to its page.
 */
@Composable
fun TabScreenHeader(pagerState: PagerState, tabs: ImmutableList<Tab>, tabStyle: TabScreenStyle, scope: CoroutineScope) {
    // Color's ULong constructor takes a packed colour value, so backgroundColor must already hold
    // one; tab heights are tabStyle.height taken as dp.
    TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = Color(tabStyle.backgroundColor.toULong()), contentColor = Theme.colors.text) {
        tabs.forEachIndexed { index, tab ->
            TabItem(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                modifier = Modifier.height(Dp(tabStyle.height)),
                text = { Text(tab.title) },
            )
        }
    }
}

/**
 * The tabs' pages; [pageModifier] sizes each page.
 */
@Composable
fun TabScreenPager(modifier: Modifier, pageModifier: Modifier, pagerState: PagerState, tabs: ImmutableList<Tab>) {
    // The page count comes from pagerState, so it must not exceed the size of tabs or the lookup
    // by page fails.
    HorizontalPager(pagerState, modifier) { page -> Box(pageModifier) { tabs[page].content() } }
}
