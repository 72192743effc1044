/*
 * Draws the pre-match stake split card inside a scrolling pull-to-refresh column: a title row with
 * an optional info toggle, one vertical bar per BarData, an optional empty message and an odds
 * matrix. StakeSplit connects the match detail and Jalvedor view models to StakeSplitViewModel
 * through four lifecycle-bound collectors, and StakeSplitInternal renders whatever state that
 * model exposes. Bar heights follow one shared Boolean flow: each BarForeground sets its target to
 * percentage/100 or 0 and animates there over a 500 ms linear tween. The observe helpers attach
 * the collector classes to the detail state, detail live data, ticket and reset streams.
 */
package cz.pelvalin.fortuna.view.prematch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import cz.pelvalin.fortuna.viewmodel.JalvedorViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel.State.BarData
import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel.State.BarData.NotEmpty.ForegroundColor
import fortuna.core.compose.ui.InfoButton
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.coloredShadow
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.odds.data.Odd
import melnotro.odds.OddMatrixData
import melnotro.theme.Theme as AppTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/*
 Collects the match detail state flow while the lifecycle is at least STARTED
 and forwards it to the stake split view model.
 */
private suspend fun observeMatchDetail(
    lifecycleOwner: LifecycleOwner,
    matchDetailViewModel: MatchDetailViewModel,
    stakeSplitViewModel: StakeSplitViewModel
) {

    // repeatOnLifecycle cancels the collection when the owner drops below STARTED and starts a
    // fresh one when it returns, and only returns once the owner is destroyed, so the caller stays
    // suspended here.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        matchDetailViewModel.stateFlow().collect(
            StakeSplitModelCollector(
                stakeSplitViewModel
            )
        )
    }
}

/**
 * Converts the detail LiveData to a flow and feeds each value to StakeSplitDetailCollector while
 * STARTED; every restart receives the LiveData's current value again if it has one.
 */
private suspend fun observeDetailLiveData(
    lifecycleOwner: LifecycleOwner,
    matchDetailViewModel: MatchDetailViewModel,
    stakeSplitViewModel: StakeSplitViewModel
) {

    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        matchDetailViewModel.detailLiveData().asFlow().collect(
            StakeSplitDetailCollector(
                stakeSplitViewModel
            )
        )
    }
}

/**
 * While STARTED, each ticket from the Jalvedor model makes JalvedorTicketCollector refresh the
 * stake split state from the current detail live data.
 */
private suspend fun observeJalvedorTicket(
    lifecycleOwner: LifecycleOwner,
    jalvedorViewModel: JalvedorViewModel,
    matchDetailViewModel: MatchDetailViewModel,
    stakeSplitViewModel: StakeSplitViewModel
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        jalvedorViewModel.ticketFlow().collect(
            JalvedorTicketCollector(
                matchDetailViewModel,
                stakeSplitViewModel
            )
        )
    }
}

/**
 * Unlike the other helpers, this one has no lifecycle bound: it collects reset signals for as long
 * as the calling coroutine lives and triggers a match detail refresh on each signal.
 */
private suspend fun observeResets(
    stakeSplitViewModel: StakeSplitViewModel,
    matchDetailViewModel: MatchDetailViewModel
) {

    stakeSplitViewModel.resetSignals().collect(
        StakeSplitResetCollector(
            matchDetailViewModel
        )
    )
}

@Composable
fun StakeSplit(matchDetailViewModel: MatchDetailViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The view model is resolved through Koin from the surrounding ViewModelStoreOwner, so
    // recomposition returns the same instance.
    val stakeSplitViewModel = koinViewModel<StakeSplitViewModel>()
    val jalvedorViewModel = koinViewModel<JalvedorViewModel>(parameters = { parametersOf() })
    // Coroutines launched in this scope are cancelled when StakeSplit leaves composition.
    val scope = rememberCoroutineScope()

    // Each effect is keyed on Unit, so it starts once per entry into composition; later
    // recompositions, including ones that pass a different matchDetailViewModel, do not restart
    // it.
    LaunchedEffect(Unit) {
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every match emitted while STARTED is handed to onMatchChanged.
                matchDetailViewModel.match.collect { stakeSplitViewModel.onMatchChanged(it) }
            }
        }
    }
    LaunchedEffect(Unit) {
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Refresh events carry nothing used here; each one only calls onRefresh.
                matchDetailViewModel.refreshEvents.collect { stakeSplitViewModel.onRefresh() }
            }
        }
    }
    LaunchedEffect(Unit) {
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits nothing until both match and selectedOdds have produced a value,
                // then re-pairs the latest of each on every emission from either, so a new odds
                // selection is sent together with the last known match.
                combine(matchDetailViewModel.match, jalvedorViewModel.selectedOdds, ::Pair).collect { (match, odds) ->
                    stakeSplitViewModel.onSelectedOddsChanged(match, odds)
                }
            }
        }
    }
    LaunchedEffect(Unit) {
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Clicks raised by the stake split model are routed back to the match detail
                // model.
                stakeSplitViewModel.oddClickEvents.collect { matchDetailViewModel.onOddClick(it) }
            }
        }
    }

    // Rendering reads only stakeSplitViewModel; the effects above keep it fed.
    StakeSplitInternal(stakeSplitViewModel)
}

@Composable
private fun StakeSplitInternal(viewModel: StakeSplitViewModel) {
    // Nothing is drawn until the state flow has emitted and label, data and odds are all non-null;
    // if any of them is missing, the whole card is hidden and no placeholder is shown.
    val state = viewModel.state.collectAsState(initial = null).value ?: return
    val label = state.label ?: return
    val data = state.data ?: return
    val odds = state.odds ?: return

    // Pulling calls the model's onRefresh directly, and the last argument is false while a refresh
    // is running.
    PullRefresh(
        state.isRefreshing,
        viewModel::onRefresh,
        Modifier.fillMaxSize(),
        !state.isRefreshing,
    ) {
        // The vertical scroll lets the card grow taller than the screen inside the refresh
        // container.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // The model's barAnimationState flow is passed through unchanged, so every bar reacts
            // to the same emissions.
            StakeSplitContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                label = label,
                data = data,
                odds = odds,
                onOddClick = viewModel::onOddClick,
                onOddLongClick = viewModel::onOddLongClick,
                isInfoButtonHighlighted = state.isInfoButtonHighlighted,
                isInfoButtonVisible = state.isInfoButtonVisible,
                isInfoVisible = state.isInfoVisible,
                info = state.info,
                onToggleInfo = viewModel::onToggleInfo,
                isEmptyVisible = state.isEmptyVisible,
                emptyMessage = state.emptyMessage,
                barAnimationState = viewModel.barAnimationState,
            )
        }
    }
}

@Composable
private fun StakeSplitContent(
    modifier: Modifier = Modifier,
    label: String,
    data: List<BarData>,
    odds: OddMatrixData,
    onOddClick: (Odd) -> Unit = {},
    onOddLongClick: (Odd) -> Unit = {},
    isInfoButtonHighlighted: Boolean,
    isInfoButtonVisible: Boolean,
    isInfoVisible: Boolean,
    info: String,
    onToggleInfo: () -> Unit,
    isEmptyVisible: Boolean,
    emptyMessage: String,
    barAnimationState: Flow<Boolean>,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.contentBackground),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the remaining width, which pushes the info button
                // to the end of the row.
                Text(
                    text = label,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.title,
                )
                if (isInfoButtonVisible) {
                    InfoButton(
                        Modifier.padding(end = 4.dp),
                        onToggleInfo,
                        isInfoButtonHighlighted,
                    )
                }
            }
            // The info text depends only on isInfoVisible, not on whether the info button is
            // shown.
            if (isInfoVisible) {
                Text(
                    text = info,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )
            }
            // Bars are always drawn, even when the empty message appears below them.
            Bars(
                modifier = Modifier.padding(start = 18.dp, top = 8.dp, end = 18.dp),
                data = data,
                barAnimationState = barAnimationState,
            )
            if (isEmptyVisible) {
                EmptyMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    emptyMessage = emptyMessage,
                )
            }
            // Click and long-click on an odd are forwarded to the model's handlers passed in from
            // StakeSplitInternal.
            OddMatrix(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                odds,
                onOddClick = onOddClick,
                onOddLongClick = onOddLongClick,
            )
        }
    }
}

@Composable
private fun EmptyMessage(modifier: Modifier, emptyMessage: String) {
    // The message is centered in a box of fixed 80 dp height.
    Box(
        modifier = modifier.height(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = emptyMessage,
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun Bars(
    modifier: Modifier,
    data: List<BarData>,
    barAnimationState: Flow<Boolean>,
) {
    // Bottom alignment lines up columns of different heights, such as an EmptyBar with no
    // percentage or stake, along their bottom edges; weight(1f) on each child splits the width
    // evenly, so three bars each get a third of what remains after two 8 dp gaps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        data.forEach { bar ->
            when (bar) {
                is BarData.Empty -> EmptyBar(
                    modifier = Modifier.weight(1f),
                    team = bar.team,
                )

                is BarData.NotEmpty -> Bar(
                    modifier = Modifier.weight(1f),
                    team = bar.team,
                    percentage = bar.percentage,
                    percentageLabel = bar.percentageLabel,
                    stake = {
                        val stake = bar.stake
                        if (stake is BarData.NotEmpty.Stake.Amount) {
                            // Amount and currency are shown only for Stake.Amount, and the 20 dp
                            // spacer that follows is added for every stake type.
                            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                                Text(
                                    text = stake.money.amount,
                                    color = AppTheme.colors.textPrimary,
                                    fontWeight = FontWeight.Bold,
                                    style = AppTheme.typography.body,
                                )
                                Text(
                                    text = stake.money.currency,
                                    color = AppTheme.colors.textPrimary,
                                    fontWeight = FontWeight.Normal,
                                    style = AppTheme.typography.body,
                                )
                            }
                        }
                        Spacer(Modifier.size(20.dp))
                    },
                    foregroundColor = bar.foregroundColor,
                    barAnimationState = barAnimationState,
                )
            }
        }
    }
}

@Composable
private fun Bar(
    modifier: Modifier,
    team: String,
    percentage: Double,
    percentageLabel: String,
    stake: @Composable () -> Unit,
    foregroundColor: ForegroundColor,
    barAnimationState: Flow<Boolean>,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = team,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        // The track has a fixed size of 32 by 134 dp, and the foreground's height fraction is
        // measured against it, so 50% fills 67 dp.
        Surface(
            modifier = Modifier
                .padding(top = 14.dp)
                .width(32.dp)
                .height(134.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp,
        ) {
            // Box draws its children in order, so the shadow layer sits over the foreground, which
            // sits over the background.
            Box(modifier = Modifier.fillMaxSize()) {
                BarBackground()
                BarForeground(
                    percentage = percentage,
                    foregroundColor = foregroundColor,
                    barAnimationState = barAnimationState,
                )
                BarShadow()
            }
        }
        Text(
            text = percentageLabel,
            modifier = Modifier.padding(top = 6.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        )
        stake()
    }
}

@Composable
private fun EmptyBar(modifier: Modifier, team: String) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = team,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        // This track has the same size and shape as in Bar but has no foreground, so it always
        // appears empty.
        Surface(
            modifier = Modifier
                .padding(top = 14.dp)
                .width(32.dp)
                .height(134.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp,
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                BarBackground()
                BarShadow()
            }
        }
    }
}

@Composable
private fun BarBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.barBackground),
    )
}

/**
 * Each read builds a new 500 ms tween with linear easing.
 */
private val barTween: TweenSpec<Float>
    @Composable get() = tween(durationMillis = 500, easing = LinearEasing)

@Composable
private fun BoxScope.BarForeground(
    percentage: Double,
    foregroundColor: ForegroundColor,
    barAnimationState: Flow<Boolean>,
) {
    // The target fraction starts at 0, so a bar is drawn empty until the flow emits true.
    var barHeight by remember { mutableStateOf(0f) }
    // animateFloatAsState follows barHeight, and a new target set during an animation continues
    // from the current animated value.
    val animatedHeight by animateFloatAsState(targetValue = barHeight, animationSpec = barTween)
    // Anchored to the bottom, the fill grows upward; for example, percentage 40.0 gives a target
    // of 0.4 and reaches a 53.6 dp fill on the 134 dp track after 500 ms.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .fillMaxHeight(animatedHeight)
            .background(foregroundColor.toColor()),
    )
    val currentPercentage by rememberUpdatedState(percentage)
    // Keyed on Unit, so the collector keeps running and reads the latest percentage; a
    // later percentage for the same bar is only picked up once the flow emits again.
    LaunchedEffect(Unit) {
        // Each emission grows the bar to its share or collapses it
        barAnimationState.collect { animate ->
            barHeight = if (animate) (currentPercentage / 100).toFloat() else 0f
        }
    }
}

@Composable
private fun BarShadow() {
    // A full-size overlay draws a blurred shadow at 30% alpha with 8 dp corners, matching the
    // Surface shape.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .coloredShadow(
                cornerRadius = 8.dp,
                blurRadius = 12.dp,
                alpha = 0.3f,
                offsetY = 0.dp,
                spread = 12.dp,
            ),
    )
}

@Composable
private fun ForegroundColor.toColor(): Color = when (this) {
    ForegroundColor.CONTEXT_INFO_DARKER -> AppTheme.colors.contextInfoDarker
    ForegroundColor.CONTEXT_SECONDARY_DARKER -> AppTheme.colors.contextSecondaryDarker
    ForegroundColor.CONTEXT_PRIMARY -> AppTheme.colors.contextPrimary
}
