/*
 * Lays out a live match detail in a column: the match name and league, the shared scoreboard view
 * embedded through AndroidView, a tab row, and a horizontal pager whose pages come from the view
 * model's state. Each change of page or scroll offset is reported to the view model. Overview
 * pages show the separately collected overview state with pull to refresh. Event pages hand over
 * to the scoreboard composables for the forum. The forum input sits below the pager only while an
 * event page is current and the fragment is a ScoreboardHost.
 */
package fortuna.feature.live.ui

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import app.forum.ForumItemState
import app.live2.HeaderState
import app.scoreboard.ScoreboardComposables
import app.scoreboard.ScoreboardHost
import cz.pelvalin.fortuna.view.Scoreboard
import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.odds.ui.OddMatrix
import fortuna.feature.live.presentation.model.LiveDetailOverviewState
import kotlinx.coroutines.launch
import melnotro.theme.Theme

/**
 * The new design's live match detail: the match's scoreboard (the shared scoreboard view), its name
 * and league, and one page a tab of the state's pages. The overview page lists the markets and
 * refreshes on a pull through hasMarket; the chat page is the match's forum (detailController), with its input
 * (the fragment's container) under it while the page is shown.
 */
@Composable
fun renderLiveDetail(
    viewModel: ComposeSharedLiveDetailViewModelImpl,
    detailController: ScoreboardComposables,
    scoreboardView: Scoreboard,
    fragment: Fragment,
    hasMarket: () -> Unit,
    sentResult: (Int) -> Unit,
    flagResult: (Int) -> Unit,
    commentResponse: (ForumItemState, Boolean) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Until overviewFlow emits, the default state is shown, and its state is LOADING, so the
    // overview page shows the refresh indicator.
    val overview by viewModel.overviewFlow.collectAsState(LiveDetailOverviewState())
    // The page count is read through the lambda, so the pager follows state.pages as the list
    // changes.
    val pagerState = rememberPagerState { state.pages.size }
    val scope = rememberCoroutineScope()
    // The scoreboard follows the fragment's view lifecycle while it is shown.
    DisposableEffect(scoreboardView) {
        // Needs the fragment to have a view at this point. The observer is later removed from this
        // same captured lifecycle.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        (scoreboardView as? LifecycleObserver)?.let(lifecycle::addObserver)
        onDispose { (scoreboardView as? LifecycleObserver)?.let(lifecycle::removeObserver) }
    }
    // Restarts on every offset change while the user is swiping, so one swipe can report many
    // positions. The last argument is true when the match is not running.
    LaunchedEffect(pagerState.currentPage, pagerState.currentPageOffsetFraction) {
        viewModel.onPageChanged(pagerState.currentPage, pagerState.currentPageOffsetFraction, !state.running)
    }
    Column(modifier = Modifier.fillMaxSize().background(Theme.colors.background)) {
        Text(
            text = state.match,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = Theme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
        )
        Text(text = state.league, modifier = Modifier.padding(horizontal = 16.dp), color = Theme.colors.textPrimary)
        // Set on every recomposition, before the view is attached.
        scoreboardView.placement = ScoreboardPlacement.PINNED
        // The one scoreboard view leaves an earlier parent (a previous composition) before it is shown.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { scoreboardView.view.also { (it.parent as? ViewGroup)?.removeView(it) } },
        )
        // With no pages there is no tab row, and the pager has no pages to show.
        if (state.pages.isNotEmpty()) {
            TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = Theme.colors.background) {
                state.pages.forEachIndexed { index, page ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(page.title, color = Theme.colors.textPrimary) },
                    )
                }
            }
        }
        // weight(1f) gives the pager the height left over by the texts, the scoreboard, the tabs
        // and the forum input below it. Header types other than title and event render an empty
        // page.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            when (val header = state.pages[page]) {
                is HeaderState.TitleHeaderState -> PullRefresh(
                    refreshing = overview.state == LiveDetailOverviewState.State.LOADING,
                    onRefresh = hasMarket,
                ) {
                    // Pulling to refresh calls hasMarket. The indicator stays on until the
                    // overview state leaves LOADING.
                    LiveDetailMarkets(overview)
                }
                is HeaderState.EventHeaderState ->
                    detailController.forumPage(Modifier.fillMaxSize(), header.eventId, sentResult, flagResult, commentResponse)
                else -> {}
            }
        }
        // getOrNull covers a current page beyond a pages list that has just shrunk.
        val chat = state.pages.getOrNull(pagerState.currentPage) as? HeaderState.EventHeaderState
        if (chat != null && fragment is ScoreboardHost) {
            // The fragment itself is passed as the host of the forum input.
            detailController.forumInputs(Modifier.fillMaxWidth(), chat.eventId, fragment)
        }
    }
}

/** The overview page: the market group filters, then each market of the selected one with its odds. */
@Composable
private fun LiveDetailMarkets(overview: LiveDetailOverviewState) {
    // The filter chips sit in the first item as a nested horizontal row, so they scroll away with
    // the markets.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            LazyRow {
                // Keyed by filter id, so chip ids must be unique. A click passes the chip's own id
                // to its callback, which the overview mapper sets to the change-filter action.
                items(overview.filters, key = { it.id }) { filter ->
                    Text(
                        text = filter.name,
                        modifier = Modifier.clickable { filter.onClick.invoke(filter.id) }.padding(12.dp),
                        color = if (filter.selected) Theme.colors.highlight else Theme.colors.textPrimary,
                        fontWeight = if (filter.selected) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
        // Keyed by market id, so the same market may not appear twice in one list.
        items(overview.items, key = { it.id }) { market ->
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(text = market.name, color = Theme.colors.textPrimary, fontWeight = FontWeight.Bold)
                // The description line is left out unless the market asks for it.
                if (market.descriptionShown) {
                    Text(text = market.description, color = Theme.colors.textPrimary)
                }
                OddMatrix(state = market.odds, onClick = market.onClick, onLongClick = market.onLongClick)
            }
        }
    }
}
