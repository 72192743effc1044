/*
 * Shows a horizontally paged banner whose pages advance on a timer, can be swiped by hand, and
 * pause while touched or while the parent has scrolled away from the top. HeroBanner takes the
 * state from a Koin-provided view model and hands it to HeroBannerInternal. HeroBannerInternal
 * owns the pause flags, the timing state and the pager, preloads the banner images, and feeds each
 * page and the row of bars. The incoming vertical offset becomes both a scale factor for the page
 * content and the flag that halts auto-scroll and progress. The auto-scroll loop and the active
 * bar's progress both run off autoScrollIntervalMs and the same pause flags, so they advance
 * together.
 */
package fortuna.feature.home.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import fortuna.core.compose.ui.Composable
import fortuna.core.compose.ui.ComposeKey as ImageResource
import fortuna.feature.home.presentation.HeroBannerViewModel
import app.dispatch.AnimationScaleChecker as AnimationSettings
import melnotro.herobanner.HeroBannerItem
import melnotro.herobanner.HeroBannerState
import melnotro.theme.Theme
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Renders the hero banner section.
 *
 * Loads its state from [HeroBannerViewModel] and shows an auto-scrolling pager
 * with a progress indicator for each banner.
 */
@Composable
fun HeroBanner(modifier: Modifier = Modifier, verticalOffset: Float? = null) {
    val viewModel = koinViewModel<HeroBannerViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Until the view model emits a non-null state, nothing is composed at all, so the banner takes
    // no space.
    val heroBannerState = state ?: return

    HeroBannerInternal(
        modifier = modifier,
        state = heroBannerState,
        verticalOffset = verticalOffset,
    )
}

@Composable
fun HeroBannerInternal(
    modifier: Modifier = Modifier,
    state: HeroBannerState,
    verticalOffset: Float? = null,
) {
    val context = LocalContext.current
    // Read once on first composition and then kept, so a change to the setting while the banner is
    // on screen is only picked up after it leaves and re-enters composition.
    val isAnimationDisabled by remember {
        mutableStateOf(AnimationSettings.INSTANCE.isAnimationDisabled(context))
    }
    // Seeded from the first offset so the first frame is already right; the LaunchedEffect below
    // keeps this and isScrolledInParent in step afterwards.
    var normalizedVerticalOffset by remember { mutableStateOf(verticalOffset.normalizeVerticalOffset()) }
    var isScrolledInParent by remember { mutableStateOf(verticalOffset.isScrolledFromTopOffset()) }
    // Saveable, so a paused banner stays paused across configuration changes. Press or drag start
    // clears it; release, drag end, drag cancel or a return to the top sets it again.
    var isAutoScrolling by rememberSaveable { mutableStateOf(true) }

    // Keyed on the raw offset, so it reruns on every offset change. Coming back to the top (offset
    // null or at most 0.01) re-arms auto-scroll even if a press had paused it.
    LaunchedEffect(verticalOffset) {
        normalizedVerticalOffset = verticalOffset.normalizeVerticalOffset()
        isScrolledInParent = verticalOffset.isScrolledFromTopOffset()
        if (!isScrolledInParent) {
            isAutoScrolling = true
        }
    }

    Box(modifier = modifier) {
        val imageContext = LocalContext.current
        // pageCount is a lambda, so the pager reads the current banner count rather than the count
        // at creation.
        val pagerState = rememberPagerState(
            pageCount = { state.banners.size },
        )
        val coroutineScope = rememberCoroutineScope()
        // Plus one means the next page and minus one the previous page. Only the sign of the last
        // drag event counts, and the value starts at minus one.
        var swipeDirection by remember { mutableStateOf(-1) }
        // Time left before the next automatic advance. It shrinks by the time already spent each
        // time auto-scroll is paused and resumed.
        var remainingAutoScrollMs by remember { mutableStateOf(state.autoScrollIntervalMs) }
        // Marks when the current wait began; the stop timestamp below marks when that wait was
        // paused, with -1 meaning no pause is pending.
        var autoScrollStartTimestamp by remember { mutableStateOf(System.currentTimeMillis()) }
        var autoScrollStopTimestamp by remember { mutableStateOf(-1L) }

        // Auto-scroll; after a pause only the rest of the interval is waited
        LaunchedEffect(isAutoScrolling, isScrolledInParent, state.banners.size, state.autoScrollIntervalMs) {
            // With zero or one banner there is nothing to advance to, and with no banners the
            // modulo below would divide by zero.
            if (state.banners.size <= 1) {
                return@LaunchedEffect
            }
            // Pausing only records the moment. When the keys flip back, the effect relaunches and
            // the loop then waits only for the unspent time.
            if (!isAutoScrolling || isScrolledInParent) {
                autoScrollStopTimestamp = System.currentTimeMillis()
                return@LaunchedEffect
            }
            try {
                while (true) {
                    // Example: with a 5000 ms interval and a pause 2000 ms after the wait began,
                    // remaining becomes 3000 and the resumed wait is 3 s. With no pending pause,
                    // the full interval is used.
                    val delayMs = if (autoScrollStopTimestamp != -1L) {
                        val elapsed = (autoScrollStopTimestamp - autoScrollStartTimestamp).toInt()
                        remainingAutoScrollMs -= elapsed
                        remainingAutoScrollMs
                    } else {
                        remainingAutoScrollMs = state.autoScrollIntervalMs
                        remainingAutoScrollMs
                    }
                    // A fresh wait starts here, and the consumed pause is cleared so that it is
                    // not subtracted twice.
                    autoScrollStartTimestamp = System.currentTimeMillis()
                    autoScrollStopTimestamp = -1L
                    delay(delayMs.toLong())
                    // After one shortened wait, every following cycle uses the full interval
                    // again.
                    remainingAutoScrollMs = state.autoScrollIntervalMs
                    autoScrollStartTimestamp = System.currentTimeMillis()
                    // Wraps around: with 3 banners, page 2 goes to page 0.
                    val nextPage = (pagerState.currentPage + 1) % state.banners.size
                    // This call suspends until the scroll finishes, so the next wait starts once
                    // the page has settled. Cancelling the effect mid-scroll stops the scroll.
                    pagerState.animateScrollToPage(nextPage)
                }
            } catch (e: CancellationException) {
                // The loop simply ends when the effect is cancelled
            }
        }

        // Preload banner images into the memory and disk caches
        LaunchedEffect(state.banners) {
            // Gathers both image slots of every banner and keeps only ImageResource.ByUrlKey
            // entries, so other kinds are skipped. Each distinct URL is fetched once.
            state.banners
                .flatMap { listOf(it.backgroundImage, it.foregroundImage) }
                .filterIsInstance<ImageResource.ByUrlKey>()
                .map { it.url }
                .distinct()
                .forEach { url ->
                    val imageLoader = imageContext.imageLoader
                    // The URL itself serves as both the memory cache key and the disk cache key.
                    val request = ImageRequest.Builder(imageContext)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .data(url)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCacheKey(url)
                        .diskCacheKey(url)
                        .build()
                    // enqueue does not suspend, so the loop never waits for any download.
                    imageLoader.enqueue(request)
                }
        }

        // Once the parent has scrolled down, the pager gets no touch handling at all, so it can
        // neither be paused nor swiped.
        val pagerModifier = if (!isScrolledInParent) {
            Modifier
                .pointerInput(Unit) {
                    // Watches raw events without consuming them, so the drag detector below still
                    // sees the same stream. A plain tap pauses on press and resumes on release.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            when (event.type) {
                                PointerEventType.Press -> isAutoScrolling = false
                                PointerEventType.Release -> isAutoScrolling = true
                            }
                        }
                    }
                }
                .pointerInput(state.banners.size) {
                    // Keyed on the banner count, so the detector restarts with the current state
                    // when the count changes. Drag end clears any pending pause, so after a manual
                    // page change the next automatic advance waits a full interval.
                    detectDragGestures(
                        onDragStart = { isAutoScrolling = false },
                        onDragEnd = {
                            coroutineScope.launch {
                                val pageCount = state.banners.size
                                // Adding pageCount keeps the sum non-negative before the modulo:
                                // with 3 banners, page 0 and direction -1 give (0 - 1 + 3) % 3 =
                                // 2, the last page.
                                val targetPage = (pagerState.currentPage + swipeDirection + pageCount) % pageCount
                                pagerState.animateScrollToPage(targetPage)
                            }
                            autoScrollStopTimestamp = -1L
                            isAutoScrolling = true
                        },
                        onDragCancel = { isAutoScrolling = true },
                        onDrag = { _, dragAmount ->
                            swipeDirection = if (dragAmount.x < 0) 1 else -1
                        },
                    )
                }
        } else {
            Modifier
        }

        HorizontalPager(
            state = pagerState,
            modifier = pagerModifier,
            userScrollEnabled = false, // Swipes are handled by the drag detector above
        ) { page ->
            HeroBannerPage(
                modifier = Modifier,
                state = state.banners[page],
                verticalOffset = normalizedVerticalOffset,
                isAnimationDisabled = isAnimationDisabled,
            )
        }

        // Pagination dots
        HeroBannerIndicator(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            state = state,
            pagerState = pagerState,
            isUserDragging = !isAutoScrolling,
            isScrolledInParent = isScrolledInParent,
            isAnimationDisabled = isAnimationDisabled,
        )
    }
}

@Composable
private fun HeroBannerIndicator(
    modifier: Modifier,
    state: HeroBannerState,
    pagerState: PagerState,
    isUserDragging: Boolean,
    isScrolledInParent: Boolean,
    isAnimationDisabled: Boolean,
) {
    Row(
        modifier = modifier,
    ) {
        // One bar per banner, in pager order.
        state.banners.forEachIndexed { index, _ ->
            if (index != 0) {
                // The spacer goes before every bar except the first, so gaps appear only between
                // bars.
                Spacer(modifier = Modifier.size(2.dp))
            }
            val isActive = pagerState.currentPage == index
            HeroBannerIndicatorAnimatedContent(
                state = state,
                isSelected = isActive,
                isUserDragging = isUserDragging,
                isScrolledInParent = isScrolledInParent,
                isAnimationDisabled = isAnimationDisabled,
            )
        }
    }
}

@Composable
private fun HeroBannerIndicatorAnimatedContent(
    state: HeroBannerState,
    isSelected: Boolean,
    isUserDragging: Boolean,
    isScrolledInParent: Boolean,
    isAnimationDisabled: Boolean,
) {
    // The active bar is 32 dp wide and the others 16 dp. Growing animates over 350 ms, while
    // shrinking, and any change with animations disabled, snaps at once.
    val indicatorWidth by animateDpAsState(
        targetValue = if (isSelected) 32.dp else 16.dp,
        animationSpec = if (isSelected && !isAnimationDisabled) {
            tween(durationMillis = 350)
        } else {
            snap()
        },
        label = "animateWidthAsState",
    )
    Box {
        Box(
            modifier = Modifier
                .background(Color.White.copy(alpha = 0.5f), RoundedCornerShape(2.dp))
                .height(2.dp)
                .width(indicatorWidth),
        )
        if (isSelected) {
            // Remembered inside the isSelected branch, so it is dropped when the bar stops being
            // active and restarts from 0 dp the next time it becomes active.
            val progressWidth = remember { Animatable(0.dp, Dp.VectorConverter) }
            // Keyed on the pause flags: each pause stops the running animation, and each resume
            // relaunches the effect, which continues from the current width.
            LaunchedEffect(isUserDragging, isScrolledInParent) {
                if (!isUserDragging && !isScrolledInParent) {
                    if (isAnimationDisabled) {
                        // With animations disabled, the bar is shown full at once instead of
                        // filling.
                        progressWidth.snapTo(32.dp)
                    } else {
                        // Continue from the current width over the rest of the interval
                        val remainingFraction = 1 - progressWidth.value / 32.dp
                        // Example: with a 5000 ms interval and a pause at 8 dp, the fraction is
                        // 0.75 and the tween to 32 dp lasts 3750 ms.
                        progressWidth.animateTo(
                            targetValue = 32.dp,
                            animationSpec = tween(
                                durationMillis = (state.autoScrollIntervalMs * remainingFraction).toInt(),
                                easing = FastOutSlowInEasing,
                            ),
                        )
                    }
                } else {
                    // stop() leaves the bar at its current width, which the resume branch reads to
                    // work out the remaining fraction.
                    progressWidth.stop()
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .background(Color.White, RoundedCornerShape(2.dp))
                    .height(2.dp)
                    .width(progressWidth.value),
            )
        }
    }
}

@Composable
private fun HeroBannerPage(
    modifier: Modifier,
    state: HeroBannerItem,
    verticalOffset: Float?,
    isAnimationDisabled: Boolean,
) {
    // Fixed 192 dp height. The background is drawn first, so the animated content sits on top of
    // it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(192.dp),
    ) {
        // A null background draws nothing, leaving only the animated content.
        state.backgroundImage?.let {
            it.Composable(
                modifier = modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        HeroBannerPageAnimatedContent(
            state = state,
            verticalOffset = verticalOffset,
            isAnimationDisabled = isAnimationDisabled,
        )
    }
}

@Composable
private fun HeroBannerPageAnimatedContent(
    state: HeroBannerItem,
    verticalOffset: Float?,
    isAnimationDisabled: Boolean,
) {
    // All four flags start hidden and live in remember, so the reveal plays again each time a page
    // enters composition.
    var titleVisibility by remember { mutableStateOf(false) }
    var subtitleVisibility by remember { mutableStateOf(false) }
    var buttonVisibility by remember { mutableStateOf(false) }
    var foregroundVisibility by remember { mutableStateOf(false) }

    // Staggered reveal of the page content
    LaunchedEffect(Unit) {
        // With animations disabled, everything appears at once. Otherwise the title shows at 50
        // ms, the subtitle and foreground at 110 ms, and the button at 170 ms.
        if (isAnimationDisabled) {
            titleVisibility = true
            subtitleVisibility = true
            foregroundVisibility = true
            buttonVisibility = true
            return@LaunchedEffect
        }
        delay(50L)
        titleVisibility = true
        delay(60L)
        subtitleVisibility = true
        foregroundVisibility = true
        delay(60L)
        buttonVisibility = true
    }

    // The normalized offset is used directly as the scale: 1.0 at offset 0, 0.95 at 0.5 and 0.9 at
    // 1. A null offset means no scaling.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .let { if (verticalOffset != null) it.scale(verticalOffset) else it },
    ) {
        // The foreground starts a full width to the right. The title, subtitle and button start
        // 20, 40 and 60 percent of their width out, so later items travel further.
        AnimatedVisibility(
            visible = foregroundVisibility,
            modifier = Modifier.fillMaxWidth(),
            enter = isAnimationDisabled.buildEnterTransition(initialOffsetXRatio = 1f),
            exit = ExitTransition.None,
        ) {
            // A null foreground leaves this AnimatedVisibility empty.
            state.foregroundImage?.let {
                it.Composable(
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.BottomEnd,
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 22.dp),
        ) {
            AnimatedVisibility(
                visible = titleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = isAnimationDisabled.buildEnterTransition(initialOffsetXRatio = 0.2f),
                exit = ExitTransition.None,
            ) {
                Box {
                    Text(
                        text = state.title,
                        modifier = Modifier.fillMaxWidth(0.5f),
                        color = Theme.fegColors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        style = Theme.typography.headerMobile,
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            AnimatedVisibility(
                visible = subtitleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = isAnimationDisabled.buildEnterTransition(initialOffsetXRatio = 0.4f),
                exit = ExitTransition.None,
            ) {
                Box {
                    Text(
                        text = state.subtitle,
                        modifier = Modifier.fillMaxWidth(0.5f),
                        color = Theme.fegColors.textPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = Theme.typography.headerMobile,
                    )
                }
            }
            // Takes up all leftover height, pushing the button down to the bottom padding.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedVisibility(
                visible = buttonVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = isAnimationDisabled.buildEnterTransition(initialOffsetXRatio = 0.6f),
                exit = ExitTransition.None,
            ) {
                // Without a button, this slot stays empty.
                state.button?.let { button ->
                    Box {
                        Button(
                            onClick = button.onClick,
                            modifier = Modifier.height(32.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Theme.fegColors.buttonPrimary,
                            ),
                            border = BorderStroke(1.dp, Theme.fegColors.borderPrimary),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                        ) {
                            Text(text = button.label)
                        }
                    }
                }
            }
        }
    }
}

// ─── Enter Transition ───────────────────────────────────────

private fun Boolean.buildEnterTransition(initialOffsetXRatio: Float): EnterTransition =
    if (this) {
        // The receiver is the animations-disabled flag; true means the content appears without
        // motion.
        EnterTransition.None
    } else {
        // A slightly underdamped spring (damping 0.75, stiffness 300) slides the content in from
        // the right by initialOffsetXRatio of its width, combined with a fade-in.
        slideInHorizontally(
            animationSpec = spring(
                dampingRatio = 0.75f,
                stiffness = 300f,
                visibilityThreshold = IntOffset.VisibilityThreshold,
            ),
            initialOffsetX = { fullWidth -> (fullWidth * initialOffsetXRatio).toInt() },
        ) + fadeIn()
    }

// ─── Vertical Offset Normalization ─────────────────────────

private fun Float?.normalizeVerticalOffset(): Float? = this?.let { (0.9f + (1f - it) * 0.1f) }

/**
 * Any offset above 0.01 counts as scrolled; a null offset is treated as being at the top.
 */
private fun Float?.isScrolledFromTopOffset(): Boolean = this?.let { it > 0.01f } ?: false
