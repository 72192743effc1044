/*
 * Builds the live match detail screen: a background colour and cropped image, a transparent
 * scaffold whose top bar collapses as the content scrolls, and a pull-to-refresh body. The view
 * model's state and overview flows are collected with default initial values, and user actions
 * such as pin, notification, favourite and refresh are sent back to the view model. The pager's
 * page and swipe fraction are reported to the view model on every change, and they also decide
 * whether chat controls are shown and how far the content is shifted horizontally. A single
 * scoreboard Android view from ScoreboardHolder is reused wherever it is placed, and it is
 * detached from its old parent whenever its placement changes.
 */
package fortuna.feature.live.ui

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fortuna.core.compose.ui.NotificationToggleButton
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.pagerTabIndicatorOffset
import fortuna.core.live.ui.LiveMatchCard
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.BackArrowButton
import fortuna.feature.live.presentation.model.LiveDetailOverviewState
import melnotro.compose.dpToPx
import melnotro.compose.parseColor
import app.live2.LiveDetailEvent
import app.live2.LiveDetailState
import melnotro.providers.ForumInputs
import melnotro.providers.ForumProvider
import melnotro.providers.ScoreboardHolder
import melnotro.resources.R
import melnotro.theme.Theme
import melnotro.toolbar.ToolbarScope
import melnotro.viewmodel.LiveDetailViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Screen entry point: all pager, scroll and header state is created here and passed down, so the
 * top bar and LiveDetailContent read the same pagerState and scrollState and stay in sync.
 */
@Composable
fun LiveDetail(
    viewModel: LiveDetailViewModel,
    forumProvider: ForumProvider,
    scoreboardHolder: ScoreboardHolder,
    forumInputs: ForumInputs,
    onRefresh: () -> Unit,
    onSendResult: (Boolean) -> Unit,
    onFlagResult: (Boolean) -> Unit,
    onCommentResponse: (String, String) -> Unit
) {
    // The default LiveDetailState() gives the first frame a value before the view model emits, so
    // pages and subHeaders can start out empty.
    val state = viewModel.state.collectAsState(LiveDetailState()).value
    val overviewState = viewModel.overviewState.collectAsState(LiveDetailOverviewState()).value
    // The page count is read from the current state's pages, so the pager grows or shrinks with
    // the page list.
    val pagerState = rememberPagerState { state.pages.size }
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Set only by the page effect below; it is true while page 1 is shown or while a swipe is in
    // progress.
    val chatControlsVisible = remember { mutableStateOf(false) }
    val chatControlsOffset = remember { mutableStateOf(0f) }
    // Stays null until LiveDetailContent reports its measured width through setPagerWidth, and
    // scrollOffset stays 0 until then.
    val (pagerWidth, setPagerWidth) = remember { mutableStateOf<Int?>(null) }
    // Horizontal offset of the pager content in pixels, based on the current page position
    val scrollOffset = remember(pagerWidth) {
        // Keyed on pagerWidth, so the derived state is rebuilt with the new width whenever the
        // measured width changes.
        derivedStateOf {
            if (pagerWidth == null) {
                0f
            } else {
                // Example with a width of 1000 px: page 0 at rest gives 1000, page 0 swiped
                // halfway gives 1000 - 0.5 * 1000 = 500, and page 1 at rest gives 0.
                pagerWidth - (pagerState.currentPage + pagerState.currentPageOffsetFraction) * pagerWidth
            }
        }
    }
    // Keyed on both page and fraction, so the effect runs again on every fraction change during a
    // swipe. For example, page 0 with fraction 0.3 shows the chat controls, and page 0 with
    // fraction 0 hides them.
    LaunchedEffect(pagerState.currentPage, pagerState.currentPageOffsetFraction) {
        viewModel.onPageScrolled(pagerState.currentPage, pagerState.currentPageOffsetFraction, !state.running)
        chatControlsVisible.value = pagerState.currentPage == 1 || pagerState.currentPageOffsetFraction != 0f
        chatControlsOffset.value = pagerState.currentPageOffsetFraction
    }
    // Selected scoreboard sub-header, used to draw the tab underline. It starts at the first
    // sub-header if there is one.
    val subHeaderPage = remember { mutableStateOf(state.subHeaders.firstOrNull()) }
    // The default state has no subHeaders, so this fills in the first one once real state arrives.
    // After that it is never reset, even if the list changes.
    if (subHeaderPage.value == null) {
        subHeaderPage.value = state.subHeaders.firstOrNull()
    }
    // Lets page changes made inside the scoreboard view update the selected tab. This is the
    // reverse of pageClicked in LiveTopBar, and the callback is registered again on every
    // recomposition.
    scoreboardHolder.setOnPageSelected { page -> subHeaderPage.value = page }
    val scrollState = rememberScrollState()
    // The thresholds are converted to pixels because scrollState.value is in pixels. Example:
    // after 30 dp of scrolling the extended header is hidden but the scoreboard is still shown.
    // Pinning keeps both visible at any scroll position.
    val showExtendedHeader = state.pinned || scrollState.value < dpToPx(20.dp)
    val showScoreboard = state.pinned || scrollState.value < dpToPx(40.dp)
    // When headerBackgroundColor is null the theme surface colour is used, and it fills any area
    // the image does not cover.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(state.headerBackgroundColor?.let { parseColor(it) } ?: Theme.colors.surface)
    ) {
        // The image fills the whole screen, anchored at the top and cropped, and the transparent
        // scaffold below is drawn over it.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(state.backgroundImageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
        // The transparent background lets the image show behind the top bar and the content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState,
            topBar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                ) {
                    LiveTopBar(state, scope, subHeaderPage, scoreboardHolder, viewModel, showExtendedHeader)
                    // A pinned scoreboard sits in the top bar at any scroll position. When not
                    // pinned, the page tabs move into the top bar only after scrolling past 40 dp.
                    if (state.pinned) {
                        ScoreboardContainer(Modifier, scoreboardHolder, ScoreboardPlacement.PINNED)
                    } else if (!showScoreboard) {
                        PageTabsAndSwitches(pagerState, state, scope, viewModel)
                    }
                }
            },
            bottomBar = {},
            backgroundColor = Color.Transparent
        ) { paddingValues ->
            PullRefresh(
                refreshing = overviewState.state == LiveDetailOverviewState.State.LOADING,
                onRefresh = {
                    viewModel.refresh()
                    onRefresh()
                }
            ) {
                // The nested scroll connection makes upward drags inside the pager scroll the
                // outer scrollState first, which in turn collapses the header.
                LiveDetailContent(
                    paddingValues = paddingValues,
                    state = state,
                    showScoreboard = showScoreboard,
                    scrollState = scrollState,
                    nestedScrollConnection = rememberNestedScroll(scrollState),
                    chatControlsVisible = chatControlsVisible.value,
                    forumProvider = forumProvider,
                    forumInputs = forumInputs,
                    scoreboardHolder = scoreboardHolder,
                    pagerState = pagerState,
                    scope = scope,
                    viewModel = viewModel,
                    onPagerWidthChanged = setPagerWidth,
                    onSendResult = onSendResult,
                    onFlagResult = onFlagResult,
                    onCommentResponse = onCommentResponse,
                    scrollOffset = scrollOffset.value
                )
            }
        }
    }
}

/**
 * Top bar made of the toolbar with match and league names, plus the extended header that animates
 * in and out with showExtendedHeader.
 */
@Composable
private fun LiveTopBar(
    state: LiveDetailState,
    scope: CoroutineScope,
    subHeaderPage: MutableState<LiveDetailEvent?>,
    scoreboardHolder: ScoreboardHolder,
    viewModel: LiveDetailViewModel,
    showExtendedHeader: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Uses the same colour fallback as the screen background, so the toolbar matches it when
        // no header colour is set.
        val headerBackground = state.headerBackgroundColor?.let { parseColor(it) } ?: Theme.colors.surface
        LiveDetailToolbar(
            background = headerBackground,
            content = {
                ToolbarContent(state)
            },
            extra = {}
        )
        AnimatedVisibility(visible = showExtendedHeader) {
            // A tab click updates the local selection for the underline and tells the scoreboard
            // view to show that page. Both steps are needed to keep the two in sync.
            ToolbarExtra(
                state = state,
                scope = scope,
                pageClicked = { page ->
                    subHeaderPage.value = page
                    scoreboardHolder.showPage(page)
                },
                pinClicked = { viewModel.switchPin() },
                subHeader = subHeaderPage.value
            )
        }
    }
}

/**
 * Row of page tabs followed by optional notification and favourite toggles. Each toggle has a 1 dp
 * divider in front of it.
 */
@Composable
private fun PageTabsAndSwitches(
    pagerState: PagerState,
    state: LiveDetailState,
    scope: CoroutineScope,
    viewModel: LiveDetailViewModel
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp)
    ) {
        // With no pages, a 48 dp placeholder of the same height and weight takes the tabs' place,
        // so the toggles keep their position and size.
        if (state.pages.isNotEmpty()) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .weight(1f)
                    .align(Alignment.Bottom),
                backgroundColor = Theme.colors.surface,
                contentColor = Theme.colors.primary,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.pagerTabIndicatorOffset(
                            pagerState = pagerState,
                            tabPositions = tabPositions
                        ),
                        color = Theme.colors.secondary
                    )
                }
            ) {
                state.pages.forEachIndexed { index, page ->
                    val title = page.title.uppercase(Locale.ROOT)
                    DetailTab(
                        index = index,
                        text = title,
                        isSelected = pagerState.currentPage == index,
                        onClick = { selectedIndex ->
                            scope.launch {
                                // The pager scroll is a suspend call, so it runs in the screen's
                                // coroutine scope instead of inside the click handler.
                                pagerState.animateScrollToPage(selectedIndex)
                            }
                        }
                    )
                }
            }
        } else {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .weight(1f)
                    .background(Theme.colors.background)
            )
        }
        if (state.notificationVisible) {
            Spacer(
                modifier = Modifier
                    .height(48.dp)
                    .width(1.dp)
                    .background(Theme.colors.background)
            )
            NotificationToggleButton(
                enabled = state.notificationEnabled,
                onClick = { viewModel.switchNotifications() }
            )
        }
        if (state.starVisible) {
            Spacer(
                modifier = Modifier
                    .height(48.dp)
                    .width(1.dp)
                    .background(Theme.colors.background)
            )
            FavoriteToggleButton(
                enabled = state.starEnabled,
                onClick = { viewModel.switchFavorite() }
            )
        }
    }
}

/**
 * Places the single shared scoreboard view at the given placement.
 */
@Composable
private fun ScoreboardContainer(
    modifier: Modifier,
    scoreboardHolder: ScoreboardHolder,
    placement: ScoreboardPlacement
) {
    // An Android view can have only one parent. Adding it to a new AndroidView container while it
    // is still attached elsewhere would throw, so it is removed first.
    val view = scoreboardHolder.view
    // Detach the shared scoreboard view from its previous parent when it moves to another placement
    if (scoreboardHolder.placement != placement) {
        (scoreboardHolder.view.parent as? ViewGroup)?.removeView(scoreboardHolder.view)
    }
    // Recording the placement means later recompositions at the same placement do not detach the
    // view again.
    scoreboardHolder.placement = placement
    // The factory returns the existing view instead of creating one, so the scoreboard keeps its
    // contents across placements.
    AndroidView(
        modifier = modifier,
        factory = { _ -> view }
    )
}

/**
 * Passes its own index back through onClick so the caller can scroll the pager to that page. Bold
 * text marks the selected tab.
 */
@Composable
fun DetailTab(
    index: Int,
    text: String,
    isSelected: Boolean,
    onClick: (Int) -> Unit
) {
    Tab(
        selected = isSelected,
        onClick = { onClick(index) },
        modifier = Modifier.fillMaxHeight()
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Theme.colors.primary,
            fontSize = 16.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            style = Theme.typography.button
        )
    }
}

/**
 * One clickable 48 dp square per sub-header page. Event types other than the four handled below
 * get an empty square that is still clickable.
 */
@Composable
fun ScoreboardTabs(
    pages: List<LiveDetailEvent>,
    score: String,
    selected: LiveDetailEvent?,
    onClick: (LiveDetailEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .testTag(TestingTagsEnum.LiveDetailTab.text)
    ) {
        pages.forEach { page ->
            Box(
                modifier = Modifier
                    .clickable { onClick(page) }
                    .size(48.dp)
            ) {
                val iconModifier = Modifier.align(Alignment.Center)
                when (page) {
                    is LiveDetailEvent.Score, is LiveDetailEvent.ScoreAlternative -> {
                        // Both score variants show the current score text instead of a drawable.
                        ScoreIcon(iconModifier, score)
                    }
                    is LiveDetailEvent.SecondaryIcon -> {
                        ScoreboardTabIcon(iconModifier, R.drawable.ic_scoreboard_secondary)
                    }
                    is LiveDetailEvent.PrimaryIcon -> {
                        ScoreboardTabIcon(iconModifier, R.drawable.ic_scoreboard_primary)
                    }
                    else -> {}
                }
                // Underline for the selected tab
                if (page == selected) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .align(Alignment.BottomCenter)
                            .background(Theme.colors.onPrimary)
                    )
                }
            }
        }
    }
}

/**
 * The required sizes force a 24 by 16 dp icon whatever the parent's constraints are, and Fit
 * scales the drawable inside that box without changing its aspect ratio.
 */
@Composable
fun ScoreboardTabIcon(modifier: Modifier, iconId: Int) {
    Image(
        painter = painterResource(id = iconId),
        contentDescription = null,
        modifier = modifier
            .requiredWidth(24.dp)
            .requiredHeight(16.dp),
        contentScale = ContentScale.Fit
    )
}

/**
 * The back arrow is followed by the match name, limited to two lines, and the league, limited to
 * one line. Both are ellipsized when they overflow.
 */
@Composable
private fun ToolbarScope.ToolbarContent(state: LiveDetailState) {
    Row {
        BackArrowButton()
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.match,
                color = Theme.colors.onPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = state.league,
                color = Theme.colors.onPrimary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Extended header row: live badge and countdown on the left, sub-header scoreboard tabs in the
 * middle and the pin toggle on the right.
 */
@Composable
private fun ToolbarExtra(
    state: LiveDetailState,
    scope: CoroutineScope,
    pageClicked: (LiveDetailEvent) -> Unit,
    pinClicked: () -> Unit,
    subHeader: LiveDetailEvent?
) {
    Row {
        Row(
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            // The live badge and countdown appear only while the match is running. Otherwise this
            // inner row is empty.
            if (state.running) {
                LiveMatchCard(
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp,
                            vertical = 1.dp
                        )
                        .clip(RoundedCornerShape(12.dp))
                        .background(Theme.colors.onPrimary)
                        .padding(
                            horizontal = 4.dp,
                            vertical = 1.dp
                        ),
                    text = state.liveLabel,
                    color = Theme.colors.error
                )
                // The countdown is shown only when the state provides one.
                state.matchCountdown?.let {
                    Text(
                        text = it,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Theme.colors.onPrimary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // The tabs take the remaining width but are kept between 120 and 198 dp, and they sit on
        // the row's bottom edge so the underline lines up with it.
        if (state.subHeaders.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .widthIn(120.dp, 198.dp)
                    .align(Alignment.Bottom),
                contentAlignment = Alignment.BottomCenter
            ) {
                ScoreboardTabs(
                    pages = state.subHeaders,
                    score = state.score,
                    selected = subHeader,
                    onClick = { page -> pageClicked(page) }
                )
            }
        }
        Box(
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            // The icon shows the current pin state. Clicking it asks the view model to toggle the
            // pin, and the new state then changes both this icon and the top bar layout.
            Image(
                painter = painterResource(
                    id = if (state.pinned) R.drawable.ic_pin_on
                    else R.drawable.ic_pin_off
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        // pinClicked is not a suspend function, so it simply runs at the start of
                        // the launched coroutine.
                        scope.launch {
                            pinClicked()
                        }
                    }
                    .padding(horizontal = 4.dp)
                    .requiredWidth(42.dp)
                    .requiredHeight(42.dp),
                contentScale = ContentScale.Inside
            )
        }
    }
}

/**
 * The connection is remembered once without a key, so it keeps the scrollState it was first given.
 */
@Composable
private fun rememberNestedScroll(scrollState: ScrollState) = remember {
    object : NestedScrollConnection {
        // Upward scrolls are consumed by the outer scroll state first
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (available.y < 0) {
                // Example: a drag of -30 px when the outer state can scroll only 10 px further
                // consumes 10 and returns (0, -10), so the inner list receives the remaining -20.
                val consumed = scrollState.dispatchRawDelta(-available.y)
                return Offset(0f, -consumed)
            }
            // Downward drags are not consumed here, so the inner content scrolls back first, and
            // the header reappears only when the outer state is scrolled down again.
            return Offset.Zero
        }
    }
}
