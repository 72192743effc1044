/*
 * Renders a titled horizontal carousel of premade cards from the view model's state, with one
 * indicator per card that highlights the current selection. A long-running effect watches the
 * carousel's layout and takes as the selection the first card lying fully inside the viewport.
 * That selection drives the indicators. Card widths come from the screen width, a 32dp padding and
 * 8dp spacing, so the first and last cards are wider than the middle ones. Clicks and long clicks
 * are passed straight back to the view model.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.VariablePageSizeCarousel
import fortuna.feature.home.presentation.PremadeAkoViewModel
import melnotro.resources.R
import melnotro.theme.Theme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PremadeAkoList(viewModel: PremadeAkoViewModel = koinViewModel()) {
    // Reads the lifecycle-aware state once per composition, and every later read of cards, title
    // and visibility uses this value.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val density = LocalDensity.current
    val lazyListState = rememberLazyListState()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val itemSpacing by remember { mutableStateOf(8.dp) }
    val horizontalPadding by remember { mutableStateOf(32.dp) }
    // Pixel form of the padding, used as extra room when judging whether the last card fits. It is
    // computed with the density captured at first composition.
    val horizontalPaddingPx by
        remember {
            derivedStateOf {
                with(density) { horizontalPadding.toPx() }
            }
        }
    // Starts at 0, so the first indicator is highlighted before any layout has been measured.
    var selection by remember { mutableStateOf(0) }
    // The effect below is keyed on Unit and never restarts, so it reads the last index through
    // this updated state to stay correct when the list changes size.
    val lastAkoIndex by rememberUpdatedState(state.premadeAkos.lastIndex)

    // Selects the first visible card that fits completely inside the viewport.
    LaunchedEffect(Unit) {
        // Emits again whenever the layout info changes, such as on scroll. If no card fits,
        // nothing is emitted and the previous selection stays. Repeated indices are dropped before
        // they are assigned.
        snapshotFlow { lazyListState.layoutInfo }
            .map { layoutInfo ->
                val viewportEnd =
                    lazyListState.layoutInfo.viewportStartOffset + lazyListState.layoutInfo.viewportEndOffset
                // Cards with a negative offset are partly scrolled off the start and are skipped.
                // A card fits when its size is strictly below the room left after its offset, and
                // the last card also gets the padding in pixels. Example: with a viewport end of
                // 1000px, a last card at offset 200 with size 850 fails 850 < 800, but at density
                // 3 it passes 850 < 896.
                layoutInfo.visibleItemsInfo
                    .filter { it.offset >= 0 }
                    .find {
                        if (it.index != lastAkoIndex) {
                            it.size < viewportEnd - it.offset
                        } else {
                            it.size < viewportEnd - it.offset + horizontalPaddingPx
                        }
                    }
                    ?.index
            }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { index ->
                selection = index
            }
    }
    // The effect is set up before this return, so it stays in composition while the widget is
    // hidden, and only the visible content is skipped.
    if (!state.isWidgetVisible) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SectionHeader(
                modifier = Modifier.weight(1f),
                text = state.title,
            )

            Row(
                modifier =
                    Modifier
                        .padding(
                            horizontal = 16.dp,
                            vertical = 4.dp,
                        ),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // The selected index gets a 24 by 8dp pill in the primary color, and every other
                // index gets an 8dp image, spaced 3dp apart.
                state.premadeAkos.indices.forEach { index ->
                    if (selection == index) {
                        Box(
                            modifier =
                                Modifier
                                    .width(24.dp)
                                    .height(8.dp)
                                    .background(
                                        color = Theme.colors.primary,
                                        shape = RoundedCornerShape(12.dp),
                                    ),
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.ic_carousel_unselected),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(width = 8.dp, height = 8.dp),
                        )
                    }
                }
            }
        }
        // Shares lazyListState with the effect above, which is how scrolling the carousel changes
        // the selection.
        VariablePageSizeCarousel(
            modifier =
                Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
            itemCount = state.premadeAkos.size,
            startSpacing = itemSpacing,
            lazyListState = lazyListState,
            itemContent = { index ->
                val premadeAko = state.premadeAkos[index]
                PremadeAkoCard(
                    state = premadeAko,
                    modifier =
                        Modifier.width(
                            when (index) {
                                // The first and last cards are screen width minus 32dp, and middle
                                // cards are screen width minus 64dp plus 16dp. Example: a 360dp
                                // screen gives 328dp for the end cards and 312dp for the middle
                                // ones.
                                0 -> {
                                    screenWidth -
                                        horizontalPadding
                                }

                                state.premadeAkos.lastIndex -> {
                                    screenWidth -
                                        horizontalPadding
                                }

                                else -> {
                                    screenWidth -
                                        (horizontalPadding * 2) +
                                        (itemSpacing * 2)
                                }
                            },
                        ),
                    onClick = { viewModel.onOddClicked(it) },
                    onLongClick = { viewModel.onOddLongClicked(it) },
                )
            },
        )
    }
}
