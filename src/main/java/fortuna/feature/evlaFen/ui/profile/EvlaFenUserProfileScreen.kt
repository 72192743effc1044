/*
 * Shows a user's profile as a header above a pinned tab strip and a pager whose two tabs each show
 * EvlaFenUserJalvedorScreen with its own view model. The public composable turns the arguments
 * into a UserProfileState and a list of tabs, then passes them with two list states to the
 * internal layout. That layout puts the pager inside one outer LazyColumn and routes every
 * vertical drag by hand. The outer list scrolls the header away first, and the list of the current
 * page takes the rest. The list states are picked by page index, so their order must match the
 * order of the tabs.
 */
package fortuna.feature.evlaFen.ui.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.TabScreenHeader
import fortuna.core.compose.ui.TabScreenPager
import fortuna.core.compose.ui.TabScreenStyle
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.ui.profile.tab.EvlaFenUserJalvedorScreen

import melnotro.inspirations.InspirationMapper
import melnotro.localisation.LocalisationManager
import melnotro.userprofile.UserProfileArgs
import melnotro.tabs.Tab
import melnotro.theme.Theme as AppTheme
import app.evlafen.ActiveUserProfileViewModel
import app.evlafen.SettledUserProfileViewModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

import org.koin.androidx.compose.get
import org.koin.androidx.compose.getKoin
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * All data comes from args.topBettor. Only the two list states are remembered here, so state and
 * tabs are rebuilt on each recomposition.
 */
@Composable
fun EvlaFenUserProfileScreen(args: UserProfileArgs) {
    val localisationManager = get<LocalisationManager>()
    val inspirationMapper = get<InspirationMapper>()

    // A null creditedIps is treated as 0, both for the plural form and for the mapped amount text.
    // The country is stored, but UserHeader does not display it.
    val state =
        UserProfileState(
                UserProfileState.ProfileUser(
                    args.topBettor.username,
                    args.topBettor.country,
                        localisationManager.formatQuantity(
                            StringKey.TICKET_ARENA_TICKET_INSPIRATIONS,
                            args.topBettor.creditedIps ?: 0,
                            inspirationMapper.map(args.topBettor.creditedIps ?: 0, false),
                        ),
                ),
        )

    // These are hoisted above the tabs so that each tab keeps its own scroll position, and so that
    // the internal layout can read and drive the same states when it routes drags.
    val activeLazyListState = rememberLazyListState()
    val settledLazyListState = rememberLazyListState()
    val tabs =
        persistentListOf(
            Tab(
                title = localisationManager.get(StringKey.TICKET_ARENA_PROFILE_TAB_ACTIVE),
                content = {
                    val scope = getEvlaFenScope(getKoin())
                    val viewModel =
                        koinViewModel<ActiveUserProfileViewModel>(scope = scope) {
                            // Each view model is resolved from the scope given by getEvlaFenScope
                            // and receives the profile arguments as its Koin parameter.
                            parametersOf(args)
                        }

                    EvlaFenUserJalvedorScreen(
                        viewModel,
                        activeLazyListState,
                    )
                },
            ),
            Tab(
                title = localisationManager.get(StringKey.TICKET_ARENA_PROFILE_TAB_SETTLED),
                content = {
                    val scope = getEvlaFenScope(getKoin())
                    val viewModel =
                        koinViewModel<SettledUserProfileViewModel>(
                            scope = scope,
                        ) { parametersOf(args) }

                    EvlaFenUserJalvedorScreen(
                        viewModel,
                        settledLazyListState,
                    )
                },
            ),
        )

    EvlaFenUserProfileScreenInternal(
        state = state,
        activeLazyListState = activeLazyListState,
        settledLazyListState = settledLazyListState,
        tabs = tabs,
    )
}

/**
 * Owns the pager, the outer list and the drag routing. It expects the tabs and the two list states
 * to come in the same order.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EvlaFenUserProfileScreenInternal(
    state: UserProfileState,
    activeLazyListState: LazyListState,
    settledLazyListState: LazyListState,
    tabs: ImmutableList<Tab>,
) {
    val scope = rememberCoroutineScope()
    // There is one page per tab. Page 0 is the Active tab and page 1 is the Settled tab, matching
    // innerStates below.
    val pagerState = rememberPagerState { tabs.size }

    // This list is indexed by pager page, so it must follow the order of the tabs. It holds
    // exactly two states.
    val innerStates = listOf(activeLazyListState, settledLazyListState)
    // The outer list has three entries: index 0 is the user header, 1 is the sticky tab strip and
    // 2 is the pager.
    val outerState = rememberLazyListState()
    // Holds the list state of the page being shown. The drag handler and the effects read it
    // through .value, so they act on the current page. It is set once from the starting page and
    // afterwards only by the LaunchedEffect.
    val innerState = remember { mutableStateOf(innerStates[pagerState.currentPage]) }
    // Recomputed whenever innerState points at another list or that list's first visible index
    // changes.
    val innerFirstVisibleItemIndex by remember { derivedStateOf { innerState.value.firstVisibleItemIndex } }

    val defaults =
        // The Java factory takes the height and background; the set bits of 250 take the other defaults.
        TabScreenStyle.factory.create(44f, 0f, AppTheme.colors.surface.value.toLong(), 0L, 0L, 0L, false, 0f, currentComposer, 0, 250)
    // Takes each vertical drag on the box and sends it to either the outer or the inner list. It
    // returns the full delta, so the whole drag counts as consumed, while the actual scrolling
    // runs in a launched coroutine. Dragging the finger upward gives a negative delta, and
    // scrollBy(-delta) then moves forward.
    val scrollableState =
        rememberScrollableState { delta ->
            scope.launch {
                if (delta <= 0) {
                    // Scrolling down: the outer list scrolls until its last item is reached,
                    // then the inner list takes over
                    if (outerState.firstVisibleItemIndex == outerState.layoutInfo.totalItemsCount - 1) {
                        // With three outer entries, totalItemsCount - 1 is 2. Once the pager is
                        // the first visible item, a delta of -30 scrolls the inner list forward by
                        // 30 pixels.
                        innerState.value.scrollBy(-delta)
                    } else {
                        outerState.scrollBy(-delta)
                    }
                } else {
                    // Scrolling up: the inner list scrolls until it is at its top,
                    // then the outer list takes over
                    if (innerFirstVisibleItemIndex == 0 && innerState.value.firstVisibleItemScrollOffset == 0) {
                        // The drag moves the outer list back toward the header only when the inner
                        // list shows item 0 with zero offset.
                        outerState.scrollBy(-delta)
                    } else {
                        innerState.value.scrollBy(-delta)
                    }
                }
            }

            delta
        }

    // Runs after every successful composition. When exactly two outer entries are visible and the
    // current page's list has no items, it animates the outer list toward index totalItemsCount,
    // one past its last index.
    SideEffect {
        if (outerState.layoutInfo.visibleItemsInfo.count() == 2 &&
            innerState.value.layoutInfo.totalItemsCount == 0
        ) {
            scope.launch {
                outerState.animateScrollToItem(outerState.layoutInfo.totalItemsCount)
            }
        }
    }

    // When the tab changes, switch the inner list and show the header only if that list is at its top
    LaunchedEffect(pagerState.currentPage) {
        // The effect restarts on each page change and cancels any animation it had not finished.
        // The inner state is swapped first, so the drag handler targets the new page at once.
        innerState.value = innerStates[pagerState.currentPage]

        if (innerState.value.firstVisibleItemIndex == 0 && innerState.value.firstVisibleItemScrollOffset == 0) {
            outerState.animateScrollToItem(0)
        } else {
            // Index 2 is the pager, so the header scrolls off and the tab strip stays pinned above
            // a list that is not at its top.
            outerState.animateScrollToItem(2)
        }
    }

    // The hand-written drag routing is attached to the box that wraps the outer list.
    BoxWithConstraints(
        modifier = Modifier.scrollable(scrollableState, orientation = Orientation.Vertical, reverseDirection = false),
    ) {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = AppTheme.colors.background),
            state = outerState,
        ) {
            item {
                UserHeader(user = state.user, defaults = defaults)
            }

            stickyHeader {
                TabScreenHeader(
                    pagerState = pagerState,
                    tabs = tabs,
                    tabStyle = defaults,
                    scope = scope,
                )
            }

            item {
                // Both modifiers passed here fill the parent's max size. This makes the pager as
                // tall as the outer viewport, so when it is first visible it fills the space under
                // the pinned tab strip.
                TabScreenPager(
                    Modifier.fillParentMaxSize(),
                    Modifier.fillParentMaxSize(),
                    pagerState = pagerState,
                    tabs = tabs,
                )
            }
        }
    }
}

/**
 * Draws the centred username and credited Ips text on the tab style's background. backgroundColor
 * is turned back into a Color with toULong, which pairs with the surface colour value packed as a
 * Long when the defaults are created.
 */
@Composable
private fun UserHeader(
    user: UserProfileState.ProfileUser,
    defaults: TabScreenStyle,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color(defaults.backgroundColor.toULong()))
                .padding(vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = user.username,
            style =
                AppTheme.typography.body.copy(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
        )

        Text(
            text = user.creditedIps,
            style =
                AppTheme.typography.body.copy(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                ),
        )
    }
}
