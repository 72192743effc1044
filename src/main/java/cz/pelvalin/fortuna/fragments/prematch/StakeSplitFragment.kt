/*
 * Draws a stake-split card with a title row, an optional info text, one vertical bar per option
 * showing its share of the stakes, an optional empty message and an odds matrix. StakeSplit
 * collects the view model's state and draws nothing until the state and its title, bars and odds
 * are all non-null. It then wraps the card in pull-to-refresh and a vertical scroll.
 * StakeSplitContent lays out the card, and Bars picks EmptyBar or Bar for each item. Every
 * BarForeground collects the same barAnimationFlow, so the view model expands or collapses all
 * bars together. User actions go back to the view model through method references.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape

import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.innerShadow
import fortuna.core.compose.ui.infoButton
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddMatrixState
import fortuna.core.odds.ui.OddMatrix

import melnotro.theme.Theme

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel

/**
 * Draws one filled column: the team name, a fixed-size bar, a bold percentage label and then the
 * caller's stake slot. The label is shown as given and is not derived from percentage here.
 */
@Composable
private fun Bar(
    modifier: Modifier,
    team: String,
    percentage: Double,
    percentageLabel: String,
    stake: @Composable () -> Unit,
    foregroundColor: StakeSplitViewModel.State.BarData.NotEmpty.ForegroundColor,
    barAnimationState: Flow<StakeSplitViewModel.BarAnimationState>
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = team,
            color = Theme.colors.textPrimary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = Theme.typography.body,
        )

        // EmptyBar uses the same 32x134 dp size and 8 dp rounded shape, so filled and empty bars
        // line up in the row.
        Surface(
            modifier = Modifier
                .padding(top = 14.dp)
                .width(32.dp)
                .height(134.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {
            // Children are drawn in declaration order: the background first, the fill on top of
            // it, and the inner shadow last so it overlays the fill.
            Box(modifier = Modifier.fillMaxSize()) {
                BarBackground()

                BarForeground(
                    percentage = percentage,
                    foregroundColor = foregroundColor,
                    barAnimationState = barAnimationState
                )

                BarShadow()
            }
        }

        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = percentageLabel,
            color = Theme.colors.textPrimary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        )

        // The stake slot is drawn last, so it sits below the percentage label.
        stake()
    }
}

@Composable
private fun BarBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.barBackground)
    )
}

/**
 * The BoxScope receiver allows align(BottomCenter), so the fill grows upward from the bottom of
 * the bar.
 */
@Composable
private fun BoxScope.BarForeground(
    percentage: Double,
    foregroundColor: StakeSplitViewModel.State.BarData.NotEmpty.ForegroundColor,
    barAnimationState: Flow<StakeSplitViewModel.BarAnimationState>,
) {
    // expanded starts false, so a newly composed bar begins empty and grows only after the flow
    // emits EXPANDED. remember keeps it across recompositions, but it resets if the bar leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // Turns a 0..100 percentage into a height fraction. For example, 37.5 becomes 0.375, which
    // fills about 50 of the 134 dp while expanded. Collapsed always targets 0.
    val barHeight = if (expanded) (percentage / 100).toFloat() else 0f
    // A new animation starts toward the target whenever barHeight changes. Expanding, collapsing
    // and a new percentage all ease over barTween.
    val animatedHeight by animateFloatAsState(
        targetValue = barHeight,
        animationSpec = barTween
    )

    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .fillMaxHeight(animatedHeight)
            .background(foregroundColor.toColor())
    )

    // The Unit key starts collection once, when the bar enters composition. A different Flow
    // passed in later is not picked up. Collection is cancelled when the bar leaves composition.
    LaunchedEffect(Unit) {
        barAnimationState.collect {
            // The when covers both enum values. COLLAPSED sets the target to 0, and EXPANDED sets
            // it to the percentage fraction.
            expanded = when (it) {
                StakeSplitViewModel.BarAnimationState.COLLAPSED -> false
                StakeSplitViewModel.BarAnimationState.EXPANDED -> true
            }
        }
    }
}

/**
 * Draws a full-size overlay whose inner shadow is pushed 12 dp downward. Its 8 dp corner radius
 * matches the bar's Surface shape.
 */
@Composable
private fun BarShadow() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .innerShadow(
                blur = 12.dp,
                cornersRadius = 8.dp,
                offsetY = 12.dp,
                alpha = 0.3f,
                offsetX = 0.dp
            )
    )
}

/**
 * Each item gets weight(1f), so filled and empty columns share the row width equally. For example,
 * three items with 8 dp gaps each get a third of (width − 16 dp).
 */
@Composable
private fun Bars(
    modifier: Modifier,
    data: List<StakeSplitViewModel.State.BarData>,
    barAnimationState: Flow<StakeSplitViewModel.BarAnimationState>
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Bars appear left to right in list order.
        for (item in data) {
            when (item) {
                is StakeSplitViewModel.State.BarData.EmptyBar -> {
                    EmptyBar(modifier = Modifier.weight(1f), team = item.label)
                }

                is StakeSplitViewModel.State.BarData.NotEmpty -> {
                    // The stake slot always ends with a 20 dp spacer, whether or not the stake is
                    // visible. This keeps the same gap under every filled bar.
                    Bar(
                        modifier = Modifier.weight(1f),
                        team = item.label,
                        percentage = item.percentage,
                        percentageLabel = item.percentageLabel,
                        stake = {
                            // Only a visible stake is shown below the bar
                            if (item.stake is StakeSplitViewModel.State.BarData.NotEmpty.StakeValue.VisibleStake) {
                                // The value and its label sit side by side 4 dp apart, with the
                                // value in bold and the label in normal weight.
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    Text(
                                        text = item.stake.formatted.value,
                                        color = Theme.colors.textPrimary,
                                        fontWeight = FontWeight.Bold,
                                        style = Theme.typography.body
                                    )
                                    Text(
                                        text = item.stake.formatted.label,
                                        color = Theme.colors.textPrimary,
                                        fontWeight = FontWeight.Normal,
                                        style = Theme.typography.body
                                    )
                                }
                            }

                            Spacer(Modifier.size(20.dp))
                        },
                        foregroundColor = item.foregroundColor,
                        barAnimationState = barAnimationState
                    )
                }
            }
        }
    }
}

/**
 * Draws the same team header and bar surface as Bar, but the surface is empty and there is no
 * percentage or stake. The column is therefore shorter, and the row's Top alignment keeps team
 * names level.
 */
@Composable
private fun EmptyBar(
    modifier: Modifier,
    team: String
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = team,
            color = Theme.colors.textPrimary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = Theme.typography.body,
        )

        Surface(
            modifier = Modifier
                .padding(top = 14.dp)
                .width(32.dp)
                .height(134.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) { }
    }
}

/**
 * Centers the message in a fixed 80 dp tall box.
 */
@Composable
private fun EmptyMessage(modifier: Modifier, emptyMessage: String) {
    Box(
        modifier = modifier.height(80.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = emptyMessage,
            color = Theme.colors.textPrimary,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = Theme.typography.body
        )
    }
}

/**
 * Gets its view model from Koin by default. Callers may pass one explicitly.
 */
@Composable
fun StakeSplit(viewModel: StakeSplitViewModel = koinViewModel()) {
    // The initial null makes the first composition draw nothing. The chain of returns also hides
    // the card while any of title, bars or odds is still null.
    val state = viewModel.state.collectAsState(initial = null).value ?: return
    val title = state.title ?: return
    val bars = state.bars ?: return
    val odds = state.odds ?: return

    // Pulling is disabled while a refresh is running, so a second refresh can't be started on top
    // of it.
    PullRefresh(
        isRefreshing = state.isRefreshing,
        onRefresh = viewModel::onRefresh,
        modifier = Modifier.fillMaxSize(),
        enabled = !state.isRefreshing
    ) {
        // The scroll lets the card be taller than the screen inside the refresh container.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            StakeSplitContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                label = title,
                data = bars,
                odds = odds,
                onOddClick = viewModel::onOddClick,
                onOddLongClick = viewModel::onOddLongClick,
                isInfoButtonHighlighted = state.isInfoButtonHighlighted,
                isInfoButtonVisible = state.isInfoButtonVisible,
                isInfoVisible = state.isInfoExpanded,
                info = state.info,
                onToggleInfo = viewModel::onToggleInfo,
                isEmptyVisible = state.isEmptyVisible,
                emptyMessage = state.emptyMessage,
                barAnimationState = viewModel.barAnimationFlow
            )
        }
    }
}

/**
 * Holds no state and draws only from its parameters. Top to bottom it shows the header row, info
 * text, bars, empty message and odds matrix.
 */
@Composable
private fun StakeSplitContent(
    modifier: Modifier = Modifier,
    label: String,
    data: List<StakeSplitViewModel.State.BarData>,
    odds: OddMatrixState,
    onOddClick: (OddBetParams) -> Unit = { },
    onOddLongClick: (OddBetParams) -> Unit = { },
    isInfoButtonHighlighted: Boolean,
    isInfoButtonVisible: Boolean,
    isInfoVisible: Boolean,
    info: String,
    onToggleInfo: () -> Unit,
    isEmptyVisible: Boolean,
    emptyMessage: String,
    barAnimationState: Flow<StakeSplitViewModel.BarAnimationState>
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Theme.colors.cardBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Theme.colors.cardBackgroundBrush),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) takes the remaining width, which keeps the info button at the row's
                // end.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                    text = label,
                    color = Theme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = Theme.typography.title,
                )

                // The button and the info text are controlled by separate flags. Toggling through
                // onToggleInfo shows the text only if the state also flips isInfoVisible.
                if (isInfoButtonVisible) {
                    infoButton(
                        modifier = Modifier.padding(end = 4.dp),
                        highlighted = isInfoButtonHighlighted,
                        onClick = onToggleInfo
                    )
                }
            }

            if (isInfoVisible) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    text = info,
                    color = Theme.colors.textSecondary,
                    style = Theme.typography.body
                )
            }

            Bars(
                modifier = Modifier.padding(start = 18.dp, end = 18.dp, top = 8.dp),
                data = data,
                barAnimationState = barAnimationState,
            )

            // The empty message appears below the bars, and the bars are still drawn.
            if (isEmptyVisible) {
                EmptyMessage(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    emptyMessage = emptyMessage
                )
            }

            // Clicks and long clicks on odds are passed straight through with their OddBetParams.
            OddMatrix(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                state = odds,
                onClick = onOddClick,
                onLongClick = onOddLongClick
            )
        }
    }
}

// region Helpers
private val barTween: TweenSpec<Float>
    /**
     * The getter is composable and builds a new 500 ms FastOutSlowIn tween on each read. Every bar
     * uses it.
     */
    @Composable get() = tween(durationMillis = 500, easing = FastOutSlowInEasing)

/**
 * Marked composable because it reads Theme.colors. The when is exhaustive, so adding a
 * ForegroundColor value needs a branch here.
 */
@Composable
private fun StakeSplitViewModel.State.BarData.NotEmpty.ForegroundColor.toColor() =
    when (this) {
        StakeSplitViewModel.State.BarData.NotEmpty.ForegroundColor.CONTEXT_PRIMARY -> Theme.colors.primary
        StakeSplitViewModel.State.BarData.NotEmpty.ForegroundColor.CONTEXT_INFO_DARKER -> Theme.colors.infoDarker
        StakeSplitViewModel.State.BarData.NotEmpty.ForegroundColor.CONTEXT_SECONDARY_DARKER -> Theme.colors.secondaryDarker
    }
//endregion
