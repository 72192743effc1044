/*
 * Renders one live match as a Compose card: a top row with the live label, an optional glowing
 * live badge and a favorite button, then both competitors and the odds. Odds come from
 * match.oddMatrixState. With more than one matrix, a market-count caption and a horizontal
 * carousel show one OddMatrix per page, and carouselItem shrinks each page vertically as it slides
 * out past the right edge. With exactly one matrix, a single full-width OddMatrix is shown. Taps
 * on the card and on odds whose value is 0.0 go to onMatchClicked, other odd taps go to
 * onOddClicked, and long presses go to onOddLongClicked.
 */
package fortuna.core.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.VariablePageSizeCarousel
import fortuna.core.compose.ui.coloredShadow
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.test.TestingTagsEnum

import app.live.LiveMatch2
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddMatrixState
import cz.pelvalin.fortuna.pl.R
import melnotro.theme.Theme
import melnotro.tabs.pxToDp

import kotlin.math.abs
import kotlinx.coroutines.delay

/**
 * Owns no match data; the only local state is remembered in this composable, and every user action
 * leaves through one of the callbacks.
 */
@Composable
fun LiveMatchCard(
    modifier: Modifier,
    match: LiveMatch2,
    onOddClicked: (OddBetParams) -> Unit,
    onFavoriteClicked: (String) -> Unit,
    onMatchClicked: (String, String?) -> Unit,
    onOddLongClicked: (OddBetParams) -> Unit
) {
    // Disables the favorite button between a click and the effect below re-enabling it. The state
    // is remembered without a key, so if this call site is recomposed with a different match, the
    // flag carries over instead of resetting.
    var isFavoriteButtonEnabled by remember { mutableStateOf(true) }
    var titleIndex by remember { mutableStateOf(0) }
    // Keyed on the flag, so the effect restarts on every change. Setting the flag to true
    // relaunches the effect, which then returns at once. If the card leaves composition during the
    // delay, the coroutine is cancelled.
    LaunchedEffect(isFavoriteButtonEnabled) {
        // the favorite button is enabled again one second after a click
        if (isFavoriteButtonEnabled) return@LaunchedEffect
        delay(1000L)
        isFavoriteButtonEnabled = true
    }
    // Taps anywhere on the card that no inner clickable element consumes open the match; the
    // favorite IconButton handles its own clicks.
    Column(modifier = modifier
        .background(Theme.fegColors.surfacePrimary)
        .clickable {
            // sportId may be null. The id is always passed.
            onMatchClicked(match.matchId, match.sportId)
        }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .testTag(TestingTagsEnum.LiveOverviewMatchCardTopSection.text)
        ) {
            // The label row and the badge share this box, so the badge can be aligned against the
            // row's end instead of taking its own slot.
            BoxWithConstraints {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // WAITS(live: LiveMatch2 has no top-event flag): if (match.isTopEvent) {
                    // WAITS(live: LiveMatch2 has no top-event flag):     Icon(
                    // WAITS(live: LiveMatch2 has no top-event flag):         painter = painterResource(R.drawable.ic_top_event),
                    // WAITS(live: LiveMatch2 has no top-event flag):         contentDescription = "",
                    // WAITS(live: LiveMatch2 has no top-event flag):         modifier = Modifier.width(14.dp),
                    // WAITS(live: LiveMatch2 has no top-event flag):         tint = Theme.colorScheme.warning
                    // WAITS(live: LiveMatch2 has no top-event flag):     )
                    // WAITS(live: LiveMatch2 has no top-event flag):     Spacer(modifier = Modifier.padding(start = 4.dp))
                    // WAITS(live: LiveMatch2 has no top-event flag): }
                    Text(
                        text = match.liveLabel,
                        color = Theme.colors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .padding()
                            .testTag(TestingTagsEnum.LiveOverviewMatchTime.text)
                    )
                    Spacer(modifier = Modifier.padding(start = 6.dp))
                }
                // The Box has no size or content of its own, so anything visible comes from
                // coloredShadow. Aligning it to CenterEnd puts it over the end of the label row,
                // where the 6dp spacer leaves room.
                if (match.showLiveBadge) {
                    Box(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .align(Alignment.CenterEnd)
                            .coloredShadow(
                                3.dp,
                                Theme.fegColors.successPrimary,
                                blurRadius = 3.dp
                            )
                            .testTag(TestingTagsEnum.LiveOverviewLiveTag.text)
                    )
                }

            }
            // Takes all remaining width, pushing the favorite button to the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // A click disables the button before notifying the caller, so a quick second tap is
            // ignored until the one-second effect restores it.
            IconButton(
                onClick = {
                    isFavoriteButtonEnabled = false
                    onFavoriteClicked.invoke(match.matchId)
                },
                Modifier
                    .padding(end = 4.dp)
                    .testTag(TestingTagsEnum.LiveOverviewFavoritIcon.text),
                enabled = isFavoriteButtonEnabled
            ) {
                // The icon comes from the match itself, so the caller's match data decides the
                // favorite or non-favorite look after the toggle.
                Icon(
                    painter = painterResource(match.favoriteIconRes),
                    contentDescription = "",
                    Modifier,
                    tint = Theme.colors.textPrimary
                )
            }
        }
        Spacer(modifier = Modifier.padding(top = 6.dp))
        Competitor(match.firstCompetitor)
        Spacer(modifier = Modifier.padding(top = 4.dp))
        Competitor(match.secondCompetitor)
        // Uses the same condition as the carousel below, so the market-count caption appears only
        // when several matrices are paged.
        if (match.oddMatrixState.size > 1) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, bottom = 4.dp),
                text = match.marketCounts,
                color = Theme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Created outside the branch, so the scroll position keeps its place in composition even
        // if the matrix count changes between one and several. The carousel and carouselItem both
        // read this same state.
        val listState: LazyListState = rememberLazyListState()
        if (match.oddMatrixState.size > 1) {
            // Both spacings also feed the itemWidth formula below, so changing them here changes
            // the page width too.
            val itemSpacing = 4.dp
            val startSpacing = 12.dp
            // One page per matrix. For example, a 360dp wide screen gives each page 360 − 2·4 −
            // 2·12 = 328dp, so part of the next page stays visible.
            VariablePageSizeCarousel(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .background(Theme.fegColors.surfacePrimary),
                itemCount = match.oddMatrixState.size,
                itemSpacing = itemSpacing,
                startSpacing = startSpacing,
                endSpacing = 12.dp,
                lazyListState = listState,
                itemContent = { page ->

                    val oddsList = match.oddMatrixState[page] as OddMatrixState

                    val firstVisibleIndex = listState.firstVisibleItemIndex
                    val offset = listState.firstVisibleItemScrollOffset.pxToDp()
                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp / 2

                    // the title follows the page that covers more than half of the screen
                    titleIndex = if (offset > screenWidth) {
                        firstVisibleIndex + 1
                    } else {
                        firstVisibleIndex
                    }
                    val itemWidth =
                        (LocalConfiguration.current.screenWidthDp.dp - itemSpacing * 2 - startSpacing * 2)
                    val itemModifier = Modifier
                        .width(itemWidth)
                        .wrapContentHeight()
                        .carouselItem(
                            listState,
                            page,
                            horizontalPadding = 10.dp
                        )
                    OddMatrix(
                        modifier = itemModifier
                            .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 16.dp)
                            .testTag(TestingTagsEnum.LiveOverviewMatchCardOddsSection.text),
                        state = oddsList,
                        oddSpacing = 4.dp,
                        onClick = { odd ->
                            if (odd.value == 0.0)
                                onMatchClicked(match.matchId, match.sportId)
                            else
                                onOddClicked(odd)  },
                        onLongClick = { odd -> onOddLongClicked(odd) }
                    )
                },
            )
        } else {
            // With one matrix, no carousel is used. first() throws NoSuchElementException on an
            // empty list, so a match must carry at least one matrix. The cast also throws if the
            // element is not an OddMatrixState.
            OddMatrix(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 16.dp)
                    .testTag(TestingTagsEnum.LiveOverviewMatchCardOddsSection.text),
                state = match.oddMatrixState.first() as OddMatrixState,
                oddSpacing = 4.dp,
                onClick = { odd ->
                    if (odd.value == 0.0)
                        onMatchClicked(match.matchId, match.sportId)
                    else
                        onOddClicked(odd) },
                onLongClick = { odd -> onOddLongClicked(odd) }
            )
        }

    }
}

/**
 * A standalone badge: a bold 10sp label, a glow box and a 1dp spacer, placed 2dp apart. The label
 * uses the same test tag as the card's live badge.
 */
@Composable
fun LiveLight(
    modifier: Modifier = Modifier,
    label: String,
    textColor: Color = Theme.colors.textPrimary
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Text(
            text = label,
            color = textColor,
            fontWeight = FontWeight.Bold,
            fontSize = 10.sp,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .testTag(TestingTagsEnum.LiveOverviewLiveTag.text)
        )
        Box(
            Modifier
                .coloredShadow(
                    3.dp,
                    Theme.fegColors.successPrimary,
                    blurRadius = 3.dp
                )
        )
        Spacer(
            Modifier
                .width(1.dp)
        )

    }

}

// scales the page down while it leaves the visible area of the carousel
private fun Modifier.carouselItem(
    lazyListState: LazyListState,
    page: Int,
    horizontalPadding: Dp
) = graphicsLayer {
    // Only visible pages get layout info. A page that is not visible gets no change, so its scaleY
    // stays at the layer default of 1.
    val item = lazyListState.layoutInfo.visibleItemsInfo
        .firstOrNull { it.index == page }

    if (item != null) {
        // Measures the right edge including trailing content padding, so the last page can reach
        // full scale.
        val viewportEnd = lazyListState.layoutInfo.viewportEndOffset + lazyListState.layoutInfo.afterContentPadding
        // This case applies when the page is cut off at the right edge. At density 2, with
        // viewportEnd 1000, offset 700 and size 900, the 300px showing plus 96px (48dp) gives
        // 0.396, so scaleY is about 0.85. A fully fitting page at offset 0 gives (20 + 900) / 1000
        // = 0.92, so scaleY is 0.98.
        val (offset, size) = if (viewportEnd - item.offset < item.size) {
            (viewportEnd - item.offset).toFloat() to 48.dp.toPx()
        } else {
            horizontalPadding.toPx() + item.offset to item.size.toFloat()
        }
        val percentage =
            (offset + size) / viewportEnd
        // Clamping keeps the scale between 0.75 and 1, even when offset plus size passes the right
        // edge or the offset is far negative.
        val absolutePercentage = abs(percentage).coerceIn(0f, 1f)

        // Only the height is scaled; the width and the layout are untouched, so neighbouring pages
        // don't shift.
        this.scaleY = lerpFloat(0.75f, 1f, absolutePercentage)

    }
}

/**
 * Linear interpolation where t = 0 gives a and t = 1 gives b. t is not clamped here, so callers
 * must limit it themselves, as carouselItem does.
 */
fun lerpFloat(a: Float, b: Float, t: Float) = (1 - t) * a + t * b
