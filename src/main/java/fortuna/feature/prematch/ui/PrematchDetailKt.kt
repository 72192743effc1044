/*
 * Renders a prematch detail screen as a toolbar, a tab row with an optional notification toggle,
 * and a pull-to-refresh horizontal pager, all driven by the GroupPresenter state. Data and control
 * run both ways: the presenter's pages, toast and selected page drive the pager, while every
 * change of the pager's current page is reported back through setScrollPosition. Page 0 always
 * shows the offer tab from PrematchOfferViewModel, and later pages are handed to CompetitionTabs
 * by their nav target. A requested PageType picks the starting page once through isPageOfType. The
 * presenter's clearSelection runs when the lifecycle reaches ON_DESTROY.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.NotificationToggleButton
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.pagerTabIndicatorOffset
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import fortuna.feature.prematch.presentation.model.PageType
import melnotro.competition.CompetitionTabs
import app.group.GroupPresenter
import app.prematch.PrematchDetailState
import app.prematch.PrematchNavTarget
import melnotro.theme.Theme
import melnotro.toolbar.ToolbarScope
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wires the presenter and offer view model into the screen; showToast, scrollToStakeSplit and
 * onLiveNavigation are the caller's hooks for effects that happen outside this composable.
 */
@Composable
fun PrematchDetail(
    viewModel: GroupPresenter,
    offerViewModel: PrematchOfferViewModel,
    detailFragmentProvider: CompetitionTabs,
    type: PageType?,
    showToast: (String) -> Unit,
    scrollToStakeSplit: () -> Unit,
    onLiveNavigation: () -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Reading .value here subscribes this composable, so every new presenter state recomposes the
    // whole screen.
    val state = viewModel.state.collectAsState().value
    // The page-count lambda is read again as state changes, so the pager grows or shrinks with
    // state.pages.
    val pagerState = rememberPagerState { state.pages.size }
    val scope = rememberCoroutineScope()
    // Plain remember keeps the flag across recompositions but not across a recreated composition,
    // where the initial selection runs again.
    var doInitialSelection by remember { mutableStateOf(true) }

    // Keyed on the toast value, so a null toast shows nothing and the same text emitted twice in a
    // row is shown only once.
    LaunchedEffect(state.toast) {
        state.toast?.let { showToast(it) }
    }

    LaunchedEffect(pagerState) {
        // currentPage changes on a swipe, a tab click or a programmatic scroll alike, so the
        // presenter is told about all three.
        snapshotFlow { pagerState.currentPage }.collect { viewModel.setScrollPosition(it) }
    }

    // Jumps without animation, and only when selectedPage changes; setting the same index again
    // does not scroll.
    LaunchedEffect(state.selectedPage) {
        state.selectedPage?.let { pagerState.scrollToPage(it) }
    }

    Scaffold(
        topBar = {
            PrematchDetailToolbar(
                state.headerBackgroundColor.takeIf { it.isNotEmpty() }?.let { Color(android.graphics.Color.parseColor(it)) } ?: Theme.colors.background,
                state.headerBackgroundUrl,
                { ToolbarContent(state) },
                {},
            )
        },
        bottomBar = {},
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Theme.colors.background),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(4.dp),
            ) {
                // With no pages the tab row is skipped, so the row holds only the toggle, if that
                // is visible.
                if (state.pages.isNotEmpty()) {
                    TabRow(state.pages, pagerState) { index ->
                        scope.launch { pagerState.scrollToPage(index) }
                    }
                }
                if (state.notificationVisible) {
                    // The 1dp divider is 48dp tall to match the tab row height.
                    Spacer(
                        Modifier
                            .height(48.dp)
                            .width(1.dp)
                            .background(Theme.colors.divider),
                    )
                    NotificationToggleButton(
                        isActive = state.notificationEnabled,
                        onClick = viewModel::collapse,
                    )
                }
            }
            PullRefresh(state.isRefreshing, viewModel::onRefresh) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    beyondViewportPageCount = 3.coerceAtMost(state.pages.size),
                ) { page ->
                    // The first page always hosts the offer tab; the others come from the detail provider.
                    if (page == 0) {
                        // Collection is tied to the lifecycle, so offer updates stop while the
                        // screen is below STARTED.
                        PrematchOfferTab(
                            offerViewModel.offerState.collectAsStateWithLifecycle(),
                            scrollToStakeSplit,
                        ) {
                            // The caller's navigation hook runs before the view model is asked to
                            // open the live match.
                            onLiveNavigation()
                            offerViewModel.openLiveMatch()
                        }
                    } else {
                        Pages(state, page, detailFragmentProvider)
                    }
                }
            }
        }
    }

    // Applies the requested page type once, on the first non-empty page list. The flag is cleared
    // after the delay, so a list update during the delay restarts the wait and later ones never
    // repeat the selection.
    LaunchedEffect(state.pages) {
        if (doInitialSelection && state.pages.isNotEmpty()) {
            delay(400L)
            doInitialSelection = false
            // A null type matches no page, so nothing scrolls, but the flag is already cleared.
            // For example, ANALYSIS with pages [ResultTarget, MatchTarget] selects index 1.
            val page = state.pages.firstOrNull { isPageOfType(it, type) }
            if (page != null) {
                pagerState.scrollToPage(state.pages.indexOf(page))
            }
        }
    }

    // Keyed on the lifecycle object; if the composable leaves before ON_DESTROY, the observer is
    // removed and clearSelection is not called from here.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.clearSelection()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

@Composable
private fun Pages(state: PrematchDetailState, page: Int, detailFragmentProvider: CompetitionTabs) {
    // page comes from the pager, whose count is state.pages.size, so the index stays inside the
    // list as long as the two agree.
    when (val target = state.pages[page]) {
        is PrematchNavTarget.MatchTarget,
        is PrematchNavTarget.EventTarget,
        is PrematchNavTarget.LiveTarget,
        is PrematchNavTarget.EventIdTarget,
        is PrematchNavTarget.OutrightTarget,
        is PrematchNavTarget.ResultTarget,
        -> detailFragmentProvider.compose(Modifier.fillMaxSize(), target)
    }
}

@Composable
private fun DetailTab(index: Int, text: String, isSelected: Boolean, onClick: (Int) -> Unit) {
    // fillMaxHeight makes the whole 48dp row height of the tab clickable, not just the text.
    Tab(
        selected = isSelected,
        onClick = { onClick(index) },
        modifier = Modifier
            .fillMaxHeight()
            .testTag(TestingTagsEnum.PrematchDetailTab.text),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Theme.fegColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            style = Theme.typography.labelSmall,
        )
    }
}

@Composable
private fun RowScope.TabRow(pages: List<PrematchNavTarget>, pagerState: PagerState, onClick: (Int) -> Unit) {
    // More than two pages use a scrollable row with no edge padding. Two or fewer use the fixed
    // row, which splits the width evenly; for example, three pages scroll and two share the width.
    if (pages.size > 2) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .weight(1f, false)
                .align(Alignment.Bottom)
                .testTag(TestingTagsEnum.PrematchDetailTabs.text),
            backgroundColor = Theme.fegColors.surfacePrimary,
            contentColor = Theme.fegColors.textPrimary,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    color = Theme.fegColors.brandPrimary,
                )
            },
        ) {
            pages.forEachIndexed { index, page ->
                DetailTab(
                    index,
                    page.title.uppercase(Locale.ROOT),
                    pagerState.currentPage == index,
                ) { onClick(it) }
            }
        }
    } else {
        // The fully qualified name calls the Material TabRow instead of recursing into this
        // RowScope extension of the same name.
        androidx.compose.material.TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .weight(1f, false)
                .align(Alignment.Bottom),
            backgroundColor = Theme.fegColors.surfacePrimary,
            contentColor = Theme.fegColors.textPrimary,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    color = Theme.fegColors.brandPrimary,
                )
            },
        ) {
            pages.forEachIndexed { index, page ->
                DetailTab(
                    index,
                    page.title.uppercase(Locale.ROOT),
                    pagerState.currentPage == index,
                ) { onClick(it) }
            }
        }
    }
}

@Composable
private fun ToolbarScope.ToolbarContent(state: PrematchDetailState) {
    // Shows a back arrow next to three stacked lines of text: the match, the league and the date.
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackArrow()
        Column {
            // The match name may wrap to two lines before it is ellipsized; league and date get
            // one line each.
            Text(
                text = state.match,
                modifier = Modifier,
                color = Theme.fegColors.textOnBrand,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = state.league,
                modifier = Modifier,
                color = Theme.fegColors.textOnBrand,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = state.dateTime,
                modifier = Modifier,
                color = Theme.fegColors.textOnBrand,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Maps each requested PageType to the nav target class that hosts it. A null type matches nothing,
 * so no page is preselected.
 */
private fun isPageOfType(page: PrematchNavTarget, type: PageType?): Boolean = when (type) {
    null -> false
    PageType.MARKETS -> page is PrematchNavTarget.ResultTarget
    PageType.GENERIC_STATS -> page is PrematchNavTarget.LiveTarget
    PageType.UFC_STATS -> page is PrematchNavTarget.EventIdTarget
    PageType.ANALYSIS -> page is PrematchNavTarget.MatchTarget
    PageType.BET_BUILDER -> page is PrematchNavTarget.EventTarget
    PageType.STAKE_SPLIT -> page is PrematchNavTarget.OutrightTarget
}
