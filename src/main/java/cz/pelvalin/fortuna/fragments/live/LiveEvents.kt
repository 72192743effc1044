/*
 * Builds the live-events section of a lazy list: a row of tabs, a pager with one page per tab, and
 * an optional disclaimer underneath. `liveEventsContent` adds these as list items. `Tabs` and
 * `Pager` share one `PagerState`. Tab clicks animate that state to a new page, and the pager draws
 * whatever page the state is on. Swiping is turned off, so changing tabs is the only way to change
 * page. Each pager page lists its tab's leagues and their match cards. Below them it shows either
 * a placeholder for an empty favourites tab or a "see all" button.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.LiveEventState

import fortuna.core.compose.ui.RedirectButton
import fortuna.core.compose.ui.pagerTabIndicatorOffset
import fortuna.core.live.ui.LiveLeagueCard
import fortuna.core.live.ui.LiveMatchCard
import fortuna.core.test.TestingTagsEnum

import melnotro.image.KeyIndexResolver
import melnotro.live.LiveEventsContentState
import melnotro.odds2.OddBetParams
import melnotro.theme.Theme as FTheme

import kotlinx.coroutines.launch

import org.koin.androidx.compose.get

/**
 * Placeholder for a tab with nothing to show: a star image above a label and a smaller message,
 * centred. The label also serves as the image's content description.
 */
@Composable
fun Empty(
    modifier: Modifier,
    label: String,
    message: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_empty_favourites_star),
            contentDescription = label,
        )
        Text(
            modifier = Modifier
                .padding(top = 28.dp),
            text = label,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp),
            text = message,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * One pager page per tab, indexed by page number into `tabs`, so `tabs` and the pager's page count
 * must stay the same length. Odd, favourite, match and long-press events pass unchanged to every
 * match card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Pager(
    tabs: List<LiveEventState.Tab>,
    pagerState: PagerState,
    showWithSize: Boolean,
    iconProvider: KeyIndexResolver,
    onFavoriteClicked: (String) -> Unit,
    onOddClicked: (OddBetParams) -> Unit,
    onMatchClicked: (String, String?) -> Unit,
    onOddLongClicked: (OddBetParams) -> Unit,
) {
    // With user scrolling disabled, the page only changes when something else moves `pagerState`,
    // as the tab clicks in `Tabs` do.
    HorizontalPager(
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
    ) { page ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                .background(color = FTheme.fegColors.surfaceSecondary),
        ) {
            // Match cards grow with the system font scale
            val fontScale = LocalContext.current.resources.configuration.fontScale
            // Order matters: the check above 1.2 comes before the check above 1.0, so a scale of
            // 1.3 gives 180 and 1.15 gives 160. Below 1.0 gives 140, and exactly 1.0 falls through
            // to 145.
            val cardHeight = when {
                fontScale < 1.0f -> 140
                fontScale > 1.2f -> 180
                fontScale > 1.0f -> 160
                else -> 145
            }
            // Each league is drawn as a card headed by the icon that `iconProvider` resolves from
            // its sport id. Its matches are stacked inside, each at least `cardHeight` dp tall.
            val tab = tabs[page]
            (tab.leagues as List<LiveEventState.League>).forEach { league ->
                LiveLeagueCard(
                    Modifier
                        .testTag(TestingTagsEnum.HomepageLiveEventsLeagueStripe.text),
                    iconProvider.lookupIndex(league.sportId),
                    league.name,
                ) {
                    league.matches.forEach { match ->
                        LiveMatchCard(
                            Modifier
                                .fillMaxWidth()
                                .defaultMinSize(minHeight = cardHeight.dp)
                                .testTag(TestingTagsEnum.HomepageLiveEventsMatchCard.text),
                            match,
                            onOddClicked,
                            onFavoriteClicked,
                            onMatchClicked,
                            onOddLongClicked
                        )
                    }
                }
            }
            // Leagues are drawn before this check, so the empty placeholder only appears under
            // whatever leagues the favourite tab still holds. The placeholder and the "see all"
            // button are never shown together.
            if (tab is LiveEventState.Tab.Favorite && tab.isEmptyVisible) {
                Empty(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 36.dp, end = 24.dp),
                    label = tab.emptyLabel,
                    message = tab.emptyMessage,
                )
            } else {
                // A tab with no `seeAll` text gets no button.
                tab.seeAll?.let {
                    SeeAll(it)
                }
            }

            // Keeps 10dp between the last card or button and the rounded bottom edge of the page.
            Spacer(modifier = Modifier.size(10.dp))
        }
    }
}


/**
 * Full-width redirect button built from the tab's "all", sport and events texts. Clicks call the
 * tab's own `onClick` handler.
 */
@Composable
fun SeeAll(seeAll: LiveEventState.Tab.SeeAllText) {
    // Redirect button
    RedirectButton(
        Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .testTag(TestingTagsEnum.HomepageLiveEventsSeeAllButton.text),
        seeAll.all,
        seeAll.sport,
        seeAll.events,
        FTheme.fegColors.surfacePrimary,
        { seeAll.onClick.invoke() }
    )
}

/**
 * Draws one tab label. With `showWithSize` it shows a large icon, a match-count badge and the name
 * stacked vertically; otherwise it shows a small icon and the name in a row.
 */
@Composable
fun Tab(
    name: String,
    showWithSize: Boolean,
    selected: Boolean,
    itemCount: Int,
    @DrawableRes iconResource: Int,
    onClick: () -> Unit,
) {
    // The call goes to the material `Tab`, matched by its named `selected`, `onClick`, `modifier`
    // and `content` arguments, not to this function itself.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .testTag(TestingTagsEnum.HomepageLiveEventsSportTab.text),
        content = {
            if (showWithSize) {
                // Stacked layout used by the taller 64dp tab row.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                    )
                    // The 32dp box holds the 24dp icon at its top and the count badge at its
                    // bottom, so the badge overlaps the lower part of the icon.
                    Box(
                        modifier = Modifier
                            .size(32.dp),
                    ) {
                        Icon(
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.TopCenter),
                            painter = painterResource(iconResource),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                        // Match count badge
                        Box(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 16.dp)
                                .align(Alignment.BottomCenter)
                                .clip(CircleShape)
                                .border(
                                    width = 1.dp,
                                    color = if (selected) FTheme.colors.primary else FTheme.fegColors.borderDisabled,
                                    shape = CircleShape
                                )
                                .background(
                                    color = if (selected) FTheme.colors.primary else FTheme.fegColors.badge,
                                    shape = CircleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The badge shows `itemCount` as is; a count of 0 still shows "0".
                            // `10.dp.value.sp` gives a 10sp font.
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                text = itemCount.toString(),
                                fontSize = 10.dp.value.sp,
                                color = if (selected) FTheme.fegColors.textOnBrand else FTheme.fegColors.borderDisabled
                            )
                        }
                    }
                    // The selected tab's name is bold; the others use the style's default weight.
                    Text(
                        modifier = Modifier
                            .padding(start = 6.dp),
                        text = name,
                        style = FTheme.typography.labelSmall,
                        fontWeight = if (selected) FontWeight.Bold else null,
                        color = FTheme.colors.textPrimary
                    )
                    Spacer(
                        modifier = Modifier
                            .height(4.dp)
                    )
                }
            } else {
                // Compact layout used by the 48dp tab row.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        modifier = Modifier
                            .size(16.dp),
                        painter = painterResource(iconResource),
                        tint = Color.Unspecified,
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.padding(start = 6.dp),
                        text = name,
                        style = FTheme.typography.labelSmall,
                        fontWeight = if (selected) FontWeight.Bold else null,
                        color = FTheme.colors.textPrimary
                    )
                }
            }
        })
}

/**
 * Scrollable tab row whose selection follows `pagerState.currentPage`. Each tab's badge count is
 * the total number of matches across all of that tab's leagues.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Tabs(
    modifier: Modifier,
    showWithSize: Boolean,
    tabs: List<LiveEventState.Tab>,
    pagerState: PagerState,
    iconProvider: KeyIndexResolver,
) {
    // Clicking a tab starts a suspend animation, so it needs a coroutine scope that stays with
    // this composable.
    val coroutineScope = rememberCoroutineScope()
    // The row is 64dp tall for the stacked tab layout and 48dp for the compact one.
    Box(
        modifier = modifier
            .height((if (showWithSize) 64 else 48).dp)
            .background(color = FTheme.fegColors.surfaceSecondary),
    ) {
        // The indicator moves with the pager through `pagerTabIndicatorOffset`. The divider is a
        // transparent 16dp spacer, so nothing visible is drawn under the tabs.
        ScrollableTabRow(
            modifier = Modifier
                .fillMaxHeight(),
            selectedTabIndex = pagerState.currentPage,
            divider = {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(
                            color = Color.Transparent,
                        )
                )
            },
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions,
                    ),
                    height = 2.dp,
                    color = FTheme.colors.primary,
                )
            },
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 16.dp,
            tabs = {
                tabs.forEachIndexed { index, tab ->
                    val name = tab.name
                    // Selection is worked out from the pager on every recomposition rather than
                    // stored, so tabs and pager cannot disagree.
                    val selected = pagerState.currentPage == index
                    // For example, two leagues with 3 and 2 matches give a badge of 5.
                    val count = (tab.leagues as List<LiveEventState.League>).flatMap {
                        it.matches
                    }.size
                    // The favourite tab always uses the star drawable. Every other tab is cast to
                    // `Sport` for its sport id, so a tab of any other kind would throw a
                    // `ClassCastException` here.
                    val icon = when (tab) {
                        is LiveEventState.Tab.Favorite -> {
                            R.drawable.ic_redesign_star
                        }

                        else -> {
                            iconProvider.lookupIndex((tab as LiveEventState.Tab.Sport).sportId)
                        }
                    }
                    Tab(
                        name = name,
                        showWithSize = showWithSize,
                        selected = selected,
                        itemCount = count,
                        iconResource = icon,
                        onClick = {
                            coroutineScope.launch {
                                // Scrolls the pager to this tab's page, which in turn updates
                                // `selectedTabIndex` and the indicator.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    )
                }
            }
        )
    }
}

/**
 * Adds nothing when `state` is null or has no tabs. Otherwise it adds the tab header, the pager
 * and possibly the disclaimer, each under a fixed key. These keys let the lazy list keep their
 * state across recompositions.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.liveEventsContent(
    modifier: Modifier,
    state: LiveEventsContentState?,
    iconProvider: KeyIndexResolver,
) {
    // A non-null `state.tabs` implies a non-null `state`, so `state` is smart-cast here. The
    // non-empty check also makes `state.tabs[0]` below safe.
    if (state?.tabs != null && state.tabs.isNotEmpty()) {
        // The header is pinned at the top of the list while scrolling only when `isHeaderSticky`
        // is set.
        optionalSticky(
            isSticky = state.isHeaderSticky,
            key = LIVE_HEADER,
            contentType = LIVE_HEADER,
        ) {
            // The tab icons come from a `KeyIndexResolver` obtained from Koin with `get()`, while
            // the pager uses the `iconProvider` argument.
            Tabs(
                modifier = modifier,
                showWithSize = state.showWithSize,
                tabs = state.tabs,
                pagerState = state.pagerState,
                iconProvider = get(),
            )
        }

        item(
            key = LIVE_PAGER,
            contentType = LIVE_PAGER,
        ) {
            // Each handler is wrapped in a lambda that calls the matching member of `state`.
            Pager(
                tabs = state.tabs,
                pagerState = state.pagerState,
                showWithSize = state.showWithSize,
                iconProvider = iconProvider,
                onFavoriteClicked = { state.onFavoriteClicked(it) },
                onOddClicked = { state.onOddClicked(it) },
                onMatchClicked = { id, sportId -> state.onMatchClicked(id, sportId) },
                onOddLongClicked = { state.onOddLongClicked(it) },
            )
        }

        // No disclaimer below an empty favourites page
        val firstFavourites = state.tabs[0] as? LiveEventState.Tab.Favorite
        // The disclaimer is left out only when page 0 is showing and the first tab is a favourite
        // tab with its empty placeholder visible. For example, page 0 with an empty favourite tab
        // gives no disclaimer, page 1 always gets one, and page 0 holding a sport tab gets one.
        if (state.pagerState.currentPage != 0 ||
            (firstFavourites?.isEmptyVisible != true && state.pagerState.currentPage == 0)
        ) {
            // When `state.disclaimer` is null, the item is still added but draws nothing.
            item(
                key = DISCLAIMER_ITEM,
                contentType = DISCLAIMER_ITEM,
            ) {
                state.disclaimer?.let {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(bottom = 16.dp),
                        text = it,
                        style = FTheme.typography.body2,
                    )
                }
            }
        }
    }
}

/**
 * Adds `composable` either as a sticky header or as an ordinary item, with the same key and
 * content type in both cases, so callers do not need to branch.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.optionalSticky(
    isSticky: Boolean,
    key: Any?,
    contentType: Any?,
    composable: @Composable () -> Unit,
) {
    if (isSticky) {
        stickyHeader(
            key = key,
            contentType = contentType,
        ) {
            composable()
        }
    } else {
        item(
            key = key,
            contentType = contentType,
        ) {
            composable()
        }
    }
}

/**
 * Constants that serve as both item keys and content types; keys must be unique within one lazy
 * list.
 */
private const val LIVE_HEADER = "LIVE_HEADER"

/**
 * Key and content type of the pager item.
 */
private const val LIVE_PAGER = "LIVE_PAGER"

/**
 * Key and content type of the disclaimer item.
 */
private const val DISCLAIMER_ITEM = "DISCLAIMER_ITEM"
