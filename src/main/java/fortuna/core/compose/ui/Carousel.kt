/*
 * Renders a horizontally paged carousel with an optional dot indicator below it and optional timed
 * auto-advance. One PagerState is shared by the pager, the indicator and the auto-scroll effect.
 * The indicator reads the current page and its offset fraction during layout, and the effect
 * animates to the next page. When auto-scroll is enabled, a pointer-input modifier pauses it while
 * a finger is down and resumes it on release. It does this by flipping a flag that keys the
 * effect, so each change restarts the loop.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import melnotro.resources.Drawables
import melnotro.theme.Theme
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.math.abs
import kotlin.math.sign

/**
 * Used both before the first auto-advance and between later advances.
 */
private val autoScrollDelay = 3.toDuration(DurationUnit.SECONDS)

@Composable
fun Carousel(
    modifier: Modifier,
    itemSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageCount: Int,
    snapDistance: Int = 1,
    indicatorsVisible: Boolean = true,
    autoScrollEnabled: Boolean = false,
    pagerState: PagerState = rememberPagerState { pageCount },
    content: @Composable (PagerState, Int) -> Unit,
) {
    // Zero pages is allowed and yields an empty pager with no indicator and no auto-scroll.
    require(pageCount >= 0) { "pageCount must be >= 0" }

    // Saveable, so a paused state survives recreation. It changes through the gesture handler,
    // which exists only when autoScrollEnabled is true, and resets when autoScrollEnabled changes.
    var isAutoScrolling by rememberSaveable(autoScrollEnabled) { mutableStateOf(autoScrollEnabled) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Flings move at most snapDistance pages, so with the default of 1 a fast swipe still
        // lands on a neighbouring page.
        HorizontalPager(
            state = pagerState,
            modifier = if (autoScrollEnabled) {
                // These handlers only flip the flag. A press cancels the running loop, and a
                // release starts a fresh one that waits a full delay before moving.
                Modifier.onGestures(
                    onPress = { isAutoScrolling = false },
                    onRelease = { isAutoScrolling = true },
                )
            } else {
                Modifier
            },
            contentPadding = contentPadding,
            pageSpacing = itemSpacing,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(snapDistance),
            ),
            userScrollEnabled = pageCount > 1,
            pageContent = { content(pagerState, it) },
        )

        // A single page gets no indicator, matching the disabled swiping for one page or none.
        if (pageCount > 1 && indicatorsVisible) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 5.dp),
                pageCount = pageCount,
            )
        }
    }

    // Keyed on the flag and pageCount, so any change to either cancels the current loop and
    // launches a new one.
    LaunchedEffect(isAutoScrolling, pageCount) {
        if (!isAutoScrolling || pageCount <= 1) return@LaunchedEffect
        // The loop ends only through cancellation, which happens on a key change or when the
        // carousel leaves composition. That exception is caught here, so the effect ends quietly.
        try {
            delay(autoScrollDelay)
            while (true) {
                // Wraps around: with pageCount 4 and current page 3, next is 0, so the carousel
                // animates back to the first page.
                val next = (pagerState.currentPage + 1) % pageCount
                pagerState.animateScrollToPage(next)
                delay(autoScrollDelay)
            }
        } catch (e: CancellationException) {
            // ignore
        }
    }
}

/**
 * Draws pageCount inactive dots in a row and overlays one filled circle. The circle's x offset is
 * computed inside the offset lambda, so it follows the pager's scroll position continuously during
 * swipes.
 */
@Composable
private fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int = 0,
    pageIndexMapping: (Int) -> Int = { it },
    activeColor: Color = Theme.colors.primary,
    inactiveResource: Int = Drawables.indicatorInactive,
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = 3.dp,
) {
    val density = LocalDensity.current

    // Whole pixels, because IntOffset takes integers.
    val indicatorWidthPx = with(density) { indicatorWidth.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(pageCount) {
                Image(
                    painter = painterResource(id = inactiveResource),
                    contentDescription = null,
                    modifier = Modifier.size(indicatorWidth, indicatorHeight),
                )
            }
        }
        Box(
            modifier = Modifier
                .offset {
                    val currentPage = pageIndexMapping(pagerState.currentPage)
                    val offsetFraction = pagerState.currentPageOffsetFraction
                    // Interpolates between the current dot and its neighbour in the scroll
                    // direction. With currentPage 2 and fraction 0.25 this gives (3-2)*0.25+2 =
                    // 2.25; with fraction -0.25 it gives (1-2)*0.25+2 = 1.75.
                    val position =
                        (pageIndexMapping(
                            pagerState.currentPage + offsetFraction.sign.toInt(),
                        ) - currentPage) * abs(offsetFraction) + currentPage
                    // Keeps the dot between the first and last positions during overscroll; with
                    // pageCount 0 both bounds are 0.
                    val clampedPosition = position.coerceIn(
                        minimumValue = 0f,
                        maximumValue = (pageCount - 1).coerceAtLeast(0).toFloat(),
                    )
                    // One step is one dot width plus one gap. With 8dp dots, 3dp spacing and
                    // density 2 that is 22 px, so position 2.25 gives 49 px.
                    IntOffset(
                        clampedPosition.times(spacingPx + indicatorWidthPx).toInt(),
                        0,
                    )
                }
                .size(indicatorWidth, indicatorHeight)
                .background(
                    color = activeColor,
                    shape = CircleShape,
                ),
        )
    }
}

// Suspends until an event arrives in which every pointer change is a press
private suspend fun AwaitPointerEventScope.awaitFirstDownOnPass(
    pass: PointerEventPass,
) {
    var event: PointerEvent
    do {
        event = awaitPointerEvent(pass = pass)
    } while (!event.changes.all { it.changedToDown() })
}

// Suspends until an event arrives in which not every pointer is still pressed
private suspend fun AwaitPointerEventScope.awaitFirstUpOnPass(
    pass: PointerEventPass,
) {
    var event: PointerEvent
    // Ends as soon as any one pointer lifts, so with two fingers down auto-scroll resumes at the
    // first lift.
    do {
        event = awaitPointerEvent(pass = pass)
    } while (event.changes.all { it.pressed })
}

/**
 * Keyed on Unit, so recomposition does not restart the gesture loop, and it keeps calling the
 * callbacks it first captured.
 */
private fun Modifier.onGestures(
    onPress: () -> Unit,
    onRelease: () -> Unit,
): Modifier {
    return pointerInput(Unit) {
        awaitEachGesture {
            // The Initial pass sees events before the pager's drag handling, and nothing here
            // consumes them, so swiping still works while pausing.
            awaitFirstDownOnPass(PointerEventPass.Initial)
            onPress()
            awaitFirstUpOnPass(PointerEventPass.Initial)
            onRelease()
        }
    }
}
