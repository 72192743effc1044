/*
 * Builds the home screen: a dark toolbar above a pull-to-refresh list whose first item stacks web
 * messages over a hero banner, then one entry per widget in the view model's sections, then a
 * footer built from its state. The list's scroll position feeds two derived values: a downward
 * shift that holds the banner in place once its top reaches the list edge, and a visibility
 * fraction that fades it out. Refresh runs on pull and on each ON_RESUME of the host lifecycle,
 * and each emission of the scroll flow jumps the list back to its first item.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.tool.Origin
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.toolbar.ui.ToolbarLogo
import fortuna.core.webmessage.ui.WebMessagesOverview
import fortuna.feature.home.model.HomePageWidget
import fortuna.feature.home.presentation.HomeViewModel

import melnotro.homewidget.InspirationsWidgetParams
import melnotro.widgets.InspirationsWidgetProvider
import melnotro.widgets.LiveOverviewCarouselProvider
import melnotro.widgets.TopLiveEventsWidgetProvider
import melnotro.widgets.TopPrematchEventsWidgetProvider
import melnotro.theme.Theme

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

import kotlin.math.sqrt

@Composable
fun HomeContainer(scrollEvent: Flow<Unit>) {
    val density = LocalDensity.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    val viewModel = koinViewModel<HomeViewModel>()
    val liveEventsWidgetProvider = get<TopLiveEventsWidgetProvider>()
    val prematchEventsWidgetProvider = get<TopPrematchEventsWidgetProvider>()
    val inspirationsWidgetProvider = get<InspirationsWidgetProvider>()
    val topEventsProvider = get<LiveOverviewCarouselProvider>()

    val listState = rememberLazyListState()
    val isLoading = viewModel.loading.collectAsStateWithLifecycle()
    // Banner height is fixed at 192dp and converted once, with the density of the first
    // composition, so it is 384px at density 2. The pinning and fade maths assume the banner is
    // this tall.
    val heroBannerHeightPx by remember { mutableStateOf(with(density) { 192.dp.toPx() }) }

    // The effect is keyed on Unit, so the flow is collected once for as long as this composable
    // stays in composition. scrollToItem jumps without animation.
    LaunchedEffect(Unit) {
        scrollEvent.collect {
            listState.scrollToItem(0)
        }
    }

    // The value is non-zero only while the combined item is the first visible one, and it is
    // recomputed only when the layout info or scroll offset it reads change.
    val firstItemTranslationY by remember {
        derivedStateOf {
            if (listState.layoutInfo.visibleItemsInfo.isNotEmpty() && listState.firstVisibleItemIndex == 0) {
                // This key must match the item key declared below. If that item is not laid out,
                // no shift is applied.
                val firstItemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "HERO_BANNER_AND_WEB_MESSAGES" } ?: return@derivedStateOf 0f
                // Because the item holds the messages above the banner, the item size minus the
                // banner height is where the banner's top sits inside the item. Example: a 600px
                // item with a 384px banner gives a boundary of 216px. At offset 100 the shift is
                // 0, and at offset 300 it is 84px, which keeps the banner's top at the list edge.
                val heroBannerAbsoluteBoundary = firstItemInfo.size - heroBannerHeightPx
                // Once scrolled past the boundary, shift the item down so the hero banner stays in place
                return@derivedStateOf if (listState.firstVisibleItemScrollOffset < heroBannerAbsoluteBoundary) {
                    0f
                } else {
                    (listState.firstVisibleItemScrollOffset - heroBannerAbsoluteBoundary)
                }
            }
            0f
        }
    }
    // This is the fraction of the banner height already pushed past the boundary. With a 384px
    // banner and an 84px shift it is about 0.22, and it stays at 1 once the shift reaches the full
    // height.
    val visibility by remember { derivedStateOf { (firstItemTranslationY / heroBannerHeightPx).coerceIn(0F, 1F) } }

    Column(
        Modifier
            .background(Theme.fegColors.backgroundPrimary)
            .testTag(TestingTagsEnum.Homepage.text),
    ) {
        DarkFortunaToolbar(
            { ToolbarLogo() },
            { ToolbarActions() },
            screenName = ScreenName.HOMEPAGE,
        )
        // The spinner follows the view model's loading flow, and the pull gesture calls the same
        // onRefresh that runs on resume.
        PullRefresh(
            refreshing = isLoading.value,
            onRefresh = viewModel::onRefresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            val homeItems = viewModel.sections.collectAsStateWithLifecycle()
            val footerItems = viewModel.state.collectAsStateWithLifecycle()

            // Each provider's state is created outside the LazyColumn builder and handed back to
            // that same provider when it adds its items.
            val liveEventsWidgetState = liveEventsWidgetProvider.createState(Unit)
            val topEventsState = topEventsProvider.createState(Unit)
            val inspirationsWidgetState = inspirationsWidgetProvider.createState(InspirationsWidgetParams(true))

            // Item keys are fixed strings, so a widget type repeated in sections would produce
            // duplicate keys, which LazyColumn rejects.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
            ) {
                // Web messages and hero banner share one item so the banner can fade and stay pinned while scrolling
                item(key = "HERO_BANNER_AND_WEB_MESSAGES", contentType = "HERO_BANNER_AND_WEB_MESSAGES") {
                    // The web messages come first, so they overlap and draw over the top 10dp of
                    // the banner.
                    OverlappingBoxes {
                        WebMessagesOverview(modifier = Modifier.fillMaxWidth())
                        HeroBanner(
                            Modifier
                                .fillMaxWidth()
                                .graphicsLayer {
                                    // Only the graphics layer changes, so fading and shifting
                                    // don't re-measure the item. For example, visibility 0.75
                                    // gives alpha 0.5.
                                    alpha = computeFadeAlpha(visibility)
                                    translationY = firstItemTranslationY
                                },
                            visibility,
                        )
                    }
                }

                // Widgets are emitted in the order the view model lists them, and any value not
                // matched below adds nothing.
                for (widget in homeItems.value) {
                    when (widget) {
                        HomePageWidget.CAROUSEL -> itemInsideBox("CAROUSEL", "CAROUSEL") {
                            CarouselWidget()
                        }

                        HomePageWidget.CROSS_SELL -> itemInsideBox("VEGAS", "VEGAS") {
                            CrossSellWidget()
                        }

                        // The padding is applied before the box background, so the 16dp gap below
                        // the banner is not painted.
                        HomePageWidget.KYC -> itemInsideBox(
                            "KYC",
                            "KYC",
                            Modifier
                                .padding(bottom = 16.dp)
                                .testTag(TestingTagsEnum.HomepageKycBanner.text),
                        ) {
                            KycBanner()
                        }

                        // Here the provider adds its own entries to this list, rather than being
                        // wrapped in a single item.
                        HomePageWidget.LIVE_EVENTS -> with(liveEventsWidgetProvider) {
                            items(
                                liveEventsWidgetState,
                                Origin.HOME,
                                Modifier
                                    .fillMaxWidth()
                                    .testTag(TestingTagsEnum.HomepageLiveEvents.text),
                            )
                        }

                        HomePageWidget.MARATHONS -> itemInsideBox("MARATHON", "MARATHON") {
                            MarathonsWidget()
                        }

                        HomePageWidget.TOP_EVENTS -> with(topEventsProvider) {
                            items(topEventsState, Origin.HOME)
                        }

                        HomePageWidget.TOP_COMPETITIONS -> itemInsideBox("TOP_COMPETITIONS", "TOP_COMPETITIONS") {
                            TopCompetitionsWidget()
                        }

                        HomePageWidget.UPCOMING_EVENTS -> itemInsideBox("UPCOMING_EVENTS", "UPCOMING_EVENTS") {
                            prematchEventsWidgetProvider.compose(
                                Modifier
                                    .fillMaxWidth()
                                    .testTag(TestingTagsEnum.HomepageUpcomingEvents.text),
                            )
                        }

                        HomePageWidget.TICKET_ARENA -> with(inspirationsWidgetProvider) {
                            items(
                                inspirationsWidgetState,
                                Origin.HOME,
                                Modifier
                                    .padding(horizontal = 8.dp)
                                    .fillMaxWidth()
                                    .testTag(TestingTagsEnum.HomepageEvlaFenSection.text),
                            )
                        }

                        // Unlike the other widgets, these two are plain items without the
                        // background box.
                        HomePageWidget.PREMADE_AKO -> item(key = "PREMATCH_AKO", contentType = "PREMATCH_AKO") {
                            PremadeAkoWidget()
                        }

                        HomePageWidget.QUICK_NAVIGATION -> item(key = "QUICK_NAV", contentType = "QUICK_NAV") {
                            QuickNavigationWidget()
                        }

                        else -> {
                        }
                    }
                }

                // The footer is always last, whatever the sections contain, and icon clicks go
                // back to the view model.
                item(key = "HomeFooter", contentType = "HomeFooter") {
                    HomeFooter(footerItems.value, viewModel::onIconClicked)
                }
            }
        }
    }

    // The effect is keyed on the lifecycle, so a new owner gets a fresh observer. Adding an
    // observer to a lifecycle that is already resumed replays events up to ON_RESUME, so a refresh
    // also runs when this screen first composes in the resumed state.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.onRefresh()
        }

        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Places the second child below the first one, overlapping it by a fixed amount; the first child is drawn on top.
 */
@Composable
private fun OverlappingBoxes(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The 10dp overlap is converted once and truncated to whole pixels, so 26.25px becomes 26 at
    // density 2.625.
    val overlapPx by remember { mutableStateOf(with(density) { 10.dp.toPx() }.toInt()) }
    val minHeight by remember { mutableStateOf(1.dp) }

    Layout(
        content = content,
        modifier = modifier.heightIn(min = minHeight),
    ) { measurables, constraints ->
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // The minimums are cleared so that the 1dp floor from heightIn, and any minimum width, is
        // not forced on the children. Only the first two children are measured, and any further
        // ones are neither measured nor placed.
        val firstPlaceable = measurables.getOrNull(0)?.measure(looseConstraints)
        val secondPlaceable = measurables.getOrNull(1)?.measure(looseConstraints)

        val height = when {
            // Example: messages of 100px and a banner of 400px with a 26px overlap give a height
            // of 474px. With only one child, the overlap is not subtracted.
            firstPlaceable != null && secondPlaceable != null -> firstPlaceable.height + secondPlaceable.height - overlapPx
            firstPlaceable != null -> firstPlaceable.height
            secondPlaceable != null -> secondPlaceable.height
            else -> 0
        }

        layout(constraints.maxWidth, height) {
            // The second child is placed first, so the first child, placed after it, draws over
            // it. coerceAtLeast stops the second child from going above the top when the first
            // child is shorter than the overlap.
            secondPlaceable?.placeRelative(0, ((firstPlaceable?.height ?: 0) - overlapPx).coerceAtLeast(0))
            firstPlaceable?.placeRelative(0, 0)
        }
    }
}

/**
 * Maps visibility 0..1 to alpha 1..0 along a square root curve, so the banner stays mostly opaque
 * early and fades fastest near the end. Visibility 0 gives 1, 0.5 gives about 0.71, and 1 gives 0.
 */
private fun computeFadeAlpha(visibility: Float): Float = sqrt((1f - visibility).coerceIn(0f, 1f))

private fun LazyListScope.itemInsideBox(
    key: Any? = null,
    contentType: Any? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    item(key = key, contentType = contentType) {
        // The caller's modifier goes before the background, so any padding it adds sits outside
        // the painted area.
        Box(modifier.background(Theme.fegColors.backgroundPrimary)) {
            content()
        }
    }
}
