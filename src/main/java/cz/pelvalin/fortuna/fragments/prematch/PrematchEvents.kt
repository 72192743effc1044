/*
 * Shows prematch events as a scrollable tab row above a horizontal pager, with one page per tab
 * listing league cards of match cards and an optional see-all button. PrematchEventsContent
 * creates one PagerState and passes it to both Tabs and Pager, so tapping a tab scrolls the pager
 * and swiping moves the selected tab and its indicator. Pager records each page's measured height
 * and copies the settled page's height into shared state. Every page is then laid out at that
 * height, so the pager's height follows the current page.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import cz.pelvalin.fortuna.fragments.live.tabItem
import cz.pelvalin.fortuna.viewmodel.PrematchEventState

import fortuna.core.compose.ui.pagerTabIndicatorOffset
import fortuna.core.compose.ui.RedirectButton
import fortuna.core.live.ui.LiveLeagueCard
import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.core.prematch.ui.PrematchMatchCard
import fortuna.core.test.TestingTagsEnum

import melnotro.theme.Theme

import kotlinx.coroutines.launch

@Composable
fun PrematchEventsContent(
    modifier: Modifier = Modifier,
    tabs: List<PrematchEventState.Tab>,
    onSeeAll: (PrematchEventState.Tab) -> Unit,
) {
    // The page count lambda reads tabs.size, so the page count follows whatever list is passed in
    // on recomposition.
    val pagerState = rememberPagerState(
        pageCount = { tabs.size },
    )

    Column(
        modifier = modifier
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Tabs(
            Modifier.fillMaxWidth(),
            tabs,
            pagerState,
        )
        Pager(
            tabs,
            pagerState,
            onSeeAll,
        )
    }
}

@Composable
fun Tabs(
    modifier: Modifier,
    tabs: List<PrematchEventState.Tab>,
    pagerState: PagerState,
) {
    val coroutineScope = rememberCoroutineScope()

    // The theme background sits on this Box, and the tab row's background and content colors are
    // transparent, so the theme color shows behind the tabs.
    Box(
        modifier = modifier
            .size(48.dp)
            .background(Theme.fegColors.backgroundPrimary),
        contentAlignment = Alignment.BottomStart,
    ) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxSize(),
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 16.dp,
            indicator = {
                TabRowDefaults.Indicator(
                    Modifier.pagerTabIndicatorOffset(
                        pagerState = pagerState,
                        tabPositions = it,
                    ),
                    2.dp,
                    color = Theme.fegColors.brandPrimary,
                )
            },
            divider = { },
        ) {
            tabs.forEachIndexed { index, tab ->
                val isSelected = pagerState.currentPage == index
                // The badge shows the total number of matches across the tab's leagues; for
                // example, leagues with 3 and 2 matches give 5. The cast throws if any league is
                // not a League.
                val matchCount = tab.leagues.sumOf {
                    (it as PrematchEventState.Tab.League).matches.size
                }

                tabItem(
                    title = tab.name,
                    selected = isSelected,
                    matchCount = matchCount,
                    live = false,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it runs in the composition's
                            // coroutine scope. The highlighted tab then updates through
                            // currentPage rather than being set here.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    sportIcon = tab.sportIcon,
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Pager(
    tabs: List<PrematchEventState.Tab>,
    pagerState: PagerState,
    onSeeAll: ((PrematchEventState.Tab) -> Unit)?,
) {
    // Holds the height of the settled page and is shared by all pages. It starts at 0, so pages
    // are laid out with zero height until a settled page reports its height.
    var pagerHeight by rememberSaveable { mutableStateOf(0) }

    HorizontalPager(
        state = pagerState,
        beyondViewportPageCount = 0,
        verticalAlignment = Alignment.Top,
    ) {
        // The height this page measured last, kept separately for each page's content.
        var pageHeight by rememberSaveable { mutableStateOf(0) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                .background(
                    color = Theme.fegColors.backgroundPrimary,
                )
                // Every page is laid out with the height of the settled page
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Records the content's real height on every measure pass, whatever height the
                    // page is then given.
                    pageHeight = placeable.height
                    // The page takes the full width but reports pagerHeight instead of its own
                    // height. During a swipe, both visible pages therefore share the settled
                    // page's height, and content is placed from the top.
                    layout(constraints.maxWidth, pagerHeight) {
                        placeable.placeRelative(0, 0)
                    }
                }
                .onGloballyPositioned { coordinates ->
                    if (coordinates.positionInParent().x == 0f && pagerState.currentPage == it) {
                        // Only the page that is at x 0 and equals currentPage copies its height.
                        // For example, if page 2 settles with 640 px of content, pagerHeight
                        // becomes 640 and every page is laid out again at 640.
                        pagerHeight = pageHeight
                    }
                },
        ) {
            // it is the page index; indexing into tabs relies on pageCount being tabs.size.
            val tab = tabs[it]

            tab.leagues.forEach {
                // This cast, written as a statement, smart-casts it to League for the rest of the
                // lambda, and throws if the item is not a League.
                it as PrematchEventState.Tab.League
                LiveLeagueCard(
                    modifier = Modifier.padding(top = 8.dp),
                    iconResource = it.sportIcon,
                    name = it.name,
                ) {
                    it.matches.forEach {
                        PrematchMatchCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag(TestingTagsEnum.HomepagePrematchMatchCard.text),
                            match = it as PrematchMatch,
                        )
                    }
                }
            }
            // The button is shown only when seeAll and its all text are both non-null. The accent
            // and postfix come from the same seeAll object.
            tab.seeAll?.all?.let {
                RedirectButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                        .testTag(TestingTagsEnum.HomepagePrematchSeeAllButton.text),
                    prefix = it,
                    accent = tab.seeAll.sport,
                    postfix = tab.seeAll.events,
                    accentColor = Theme.fegColors.brandPrimary,
                    onClick = {
                        onSeeAll?.invoke(tab)
                    },
                )
            }
            // Adds bottom space inside the page's clipped, rounded background.
            Spacer(modifier = Modifier.size(10.dp))
        }
    }
}
