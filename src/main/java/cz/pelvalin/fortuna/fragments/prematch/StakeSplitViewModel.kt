/*
 * Builds the state for a prematch stake-split panel. The panel shows bars with the stake spread
 * across the home tip, an optional draw and the away tip of a match market, plus a truncated odds
 * matrix for that market. Both updateStakeSplit and refresh turn a StakeDistribution list into
 * filled bars or into empty placeholder bars, depending on whether any percentage is above zero.
 * Odd clicks do nothing until onTicketChanged has stored a match market. A refresh rebuilds the
 * bars only after marketsDataState has been set from outside and updateStakeSplit has stored a
 * match. barAnimationState is driven by the observed detail page in init and by the
 * collapse-then-expand sequence in refresh.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.stakeSplit.StakeDistribution
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import app.core.MillionsFormatter
import app.core.SupportCalculator
import app.home.ObservableProvider
import melnotro.localisation.LocalisationManager
import melnotro.market.StakeSelector
import melnotro.matchdetail2.JalvedorFlowSource
import melnotro.oddclick.ShowNotificationIcon
import melnotro.oddclick.UnregisterEventStart
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddMatrixState
import app.prematch.PrematchNavTarget
import app.sport.theme.DoubleFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StakeSplitViewModel(
    private val string: LocalisationManager,
    private val observeCurrentDetailPage: ObservableProvider,
    private val format: MillionsFormatter,
    private val marketHelper: SupportCalculator,
    private val mapper: OddStateMapper,
    private val barPercentageFormat: DoubleFormatter,
    private val oddClickDelegate: UnregisterEventStart,
    private val observeJalvedorChanges: JalvedorFlowSource,
    private val oddSelectionPending: ShowNotificationIcon,
    private val refreshStakeSplitDataUseCase: RefreshStakeSplitDataUseCase,
    private val orderStakeSplitData: StakeSelector,
) : ViewModel() {

    /**
     * EXPANDED is emitted while the observed page is an OutrightTarget and after a refresh
     * finishes; COLLAPSED is emitted for any other page and at the start of a refresh.
     */
    enum class BarAnimationState {
        EXPANDED, COLLAPSED
    }
    /**
     * One immutable snapshot of the panel; every change goes through copy, so fields not named in
     * a copy keep their previous values.
     */
    data class State(
        val title: String? = null,
        val bars: List<BarData>? = null,
        val isRefreshing: Boolean = false,
        val isEmptyVisible: Boolean = false,
        val emptyMessage: String,
        val odds: OddMatrixState? = null,
        val isInfoButtonHighlighted: Boolean = false,
        val isInfoExpanded: Boolean = false,
        val isInfoButtonVisible: Boolean = false,
        val info: String = ""
    ) {
        /**
         * Empty bars carry only a label and are used when no distribution has a percentage above
         * zero.
         */
        sealed class BarData {
            abstract val label: String

            data class NotEmpty(
                override val label: String,
                val percentage: Double,
                val percentageLabel: String,
                val stake: StakeValue,
                val foregroundColor: ForegroundColor
            ) : BarData() {
                enum class ForegroundColor {
                    CONTEXT_INFO_DARKER,
                    CONTEXT_SECONDARY_DARKER,
                    CONTEXT_PRIMARY
                }
                /**
                 * NoStake is chosen when the distribution has no stake value at all; a zero stake
                 * still becomes Visible.
                 */
                sealed class StakeValue {
                    data class Visible(val formatted: MillionsFormatter.FormattedAmount): StakeValue()
                    object NoStake: StakeValue()
                }
            }

            data class Empty(
                override val label: String
            ): BarData()
        }
    }

    /**
     * Set together with currentMatch by onTicketChanged, and only when a match market is found;
     * the odd click handlers read them.
     */
    private var selectedMarket: MarketItem? = null
    private var currentMatch: MatchDetailModel? = null

    /**
     * emptyMessage has no default, so it is read from localisation once, when the view model is
     * created.
     */
    private val stateFlow = MutableStateFlow(
        State(
            emptyMessage = string.get(StringKey.STAKE_SPLIT_PREMATCH_DATA_EMPTY)
        )
    )
    val state: Flow<State> = stateFlow

    /**
     * Holds the last match passed to updateStakeSplit; refresh skips rebuilding the bars while
     * this is null.
     */
    private val matchDetailState = MutableStateFlow<MatchDetailModel?>(null)
    /**
     * Public and writable from outside; inside this class it is only read, by getSelectedOdds2.
     */
    val marketsDataState = MutableStateFlow<MatchDetailViewModel.MarketsData?>(null)

    /**
     * Created with no replay or buffer, so an emit with no collector is dropped, and with
     * collectors it suspends until each one receives it.
     */
    private val refreshChannel = MutableSharedFlow<Unit>()
    val refreshFlow: Flow<Unit> = refreshChannel

    /**
     * Null until the page observer in init emits its first value.
     */
    private val barAnimationState = MutableStateFlow<BarAnimationState?>(null)
    val barAnimationFlow: Flow<BarAnimationState?> = barAnimationState.asStateFlow()

    init {

        // The collector runs for as long as viewModelScope lives and maps each page to one
        // animation state.
        viewModelScope.launch {
            observeCurrentDetailPage.observeState().collect { pageData ->
                barAnimationState.emit(
                    when(pageData) {
                        is PrematchNavTarget.OutrightTarget -> BarAnimationState.EXPANDED
                        else -> BarAnimationState.COLLAPSED
                    }
                )
            }
        }
    }

    /**
     * A null percentage becomes 0.0 for both the bar length and its label, and a non-null stake is
     * converted to Double before formatting.
     */
    private fun createBarData(
        distribution: StakeDistribution,
        label: String,
        color: State.BarData.NotEmpty.ForegroundColor
    ): State.BarData {
        val percentage = distribution.percentage ?: 0.0
        return State.BarData.NotEmpty(
            label = label,
            percentage = percentage,
            percentageLabel = barPercentageFormat.format(percentage),
            stake = distribution.stake?.let {
                format.formatAmount(it.toDouble())
            }?.let {
                State.BarData.NotEmpty.StakeValue.Visible(it)
            } ?: State.BarData.NotEmpty.StakeValue.NoStake,
            foregroundColor = color
        )
    }

    /**
     * Only the size of the list is used, not its values. Fewer than 3 entries, including an empty
     * list, give home and away bars; 3 or more put a draw bar between them. Null participant names
     * become empty labels.
     */
    private fun buildEmptyBars(
        state: State,
        matchDetail: MatchDetailModel,
        stakeDistribution: List<StakeDistribution>
    ): State {
        val sideH1Bar = State.BarData.Empty(
            label = matchDetail.participantH1.orEmpty()
        )

        val sideA1Bar = State.BarData.Empty(
            label = matchDetail.participantA1.orEmpty()
        )


        return state.copy(
            bars = if (stakeDistribution.count() < 3) {
                listOf(sideH1Bar, sideA1Bar)
            } else {
                listOf(
                    sideH1Bar,
                    State.BarData.Empty(
                        label = string.get(StringKey.STAKE_SPLIT_DRAW),
                    ),
                    sideA1Bar
                )
            },
            isRefreshing = false,
            isEmptyVisible = true
        )
    }

    /**
     * Needs at least 2 entries, otherwise stakeDistribution[1] throws. For example, [H, D, A] maps
     * index 0 to home, 1 to draw and 2 to away, while [H, A] maps index 1 to away. Entries after
     * the third are ignored.
     */
    private fun buildStakeBars(
        state: State,
        matchDetail: MatchDetailModel,
        stakeDistribution: List<StakeDistribution>
    ): State {
        val sideH1 = matchDetail.participantH1.orEmpty()
        val sideA1 = matchDetail.participantA1.orEmpty()

        val sideH1Bar = createBarData(
            distribution = stakeDistribution[0],
            label = sideH1,
            State.BarData.NotEmpty.ForegroundColor.CONTEXT_INFO_DARKER
        )

        // With a draw in the middle, the away side is the third entry
        val sideA1Bar = createBarData(
            distribution = stakeDistribution[if (stakeDistribution.count() < 3) 1 else 2],
            label = sideA1,
            State.BarData.NotEmpty.ForegroundColor.CONTEXT_PRIMARY
        )

        return state.copy(
            bars = if (stakeDistribution.count() < 3) {
                listOf(sideH1Bar, sideA1Bar)
            } else {
                listOf(
                    sideH1Bar,
                    createBarData(
                        distribution = stakeDistribution[1],
                        label = string.get(StringKey.STAKE_SPLIT_DRAW),
                        color = State.BarData.NotEmpty.ForegroundColor.CONTEXT_SECONDARY_DARKER
                    ),
                    sideA1Bar
                )
            },
            isRefreshing = false,
            isEmptyVisible = false
        )
    }

    // Tip ids of the first three odds of the match market
    private fun getSelectedOdds2(): List<Int>? {
        // Returns null when marketsDataState is unset or has no match market. Null tip ids are
        // dropped before take(3), so if the second odd has no tip id, the result holds the tip ids
        // of the first, third and fourth odds.
        return marketsDataState.value
            ?.matchDetailModel
            ?.markets
            ?.firstOrNull { it.isMatchMarketType() }
            ?.odds
            ?.mapNotNull { it.tipId }
            ?.take(3)
    }

    /**
     * Stores the match so that later refreshes can relabel the bars. For example, percentages
     * [null, 0.0, 0.0] give empty bars, and [0.0, 0.3, 0.7] give stake bars.
     */
    fun updateStakeSplit(
        match: MatchDetailModel,
        stakeDistribution: List<StakeDistribution>
    ) {
        matchDetailState.value = match

        stateFlow.value = if (stakeDistribution.any { (it.percentage ?: 0.0) > 0.0 }) {
            buildStakeBars(
                stateFlow.value,
                match,
                stakeDistribution
            )
        } else {
            buildEmptyBars(
                stateFlow.value,
                match,
                stakeDistribution
            )
        }
    }

    /**
     * Returns without launching anything when no match market has been stored yet. isLiveMatch is
     * true whenever the stored match has a liveId.
     */
    fun onOddClick(odd: OddBetParams) {
        val marketItem = selectedMarket ?: return
        viewModelScope.launch {
            oddClickDelegate.onOddClick(
                odd = odd,
                marketItem = marketItem,
                analytics = OddAnalytics(
                    page = "prematch_page",
                    sport = currentMatch?.nameSport,
                    isPopOut = false,
                    isLiveMatch = currentMatch?.liveId != null,
                    statisticsAvailable = currentMatch?.statsAvailable,
                    analysisAvailable = currentMatch?.analysis
                )
            )
        }
    }

    /**
     * The return inside the argument list leaves the function before the delegate is called when
     * no market is stored.
     */
    fun onOddInfoClick(odd: OddBetParams) {
        oddClickDelegate.onOddInfoClick(
            odd = odd,
            marketItem = selectedMarket ?: return
        )
    }

    /**
     * Returns the launched Job. Supporting odds are disabled on every call, even when no match
     * market is found; in that case the earlier market and match stay in place.
     */
    fun onTicketChanged(marketsData: MatchDetailViewModel.MarketsData) = viewModelScope.launch {
        marketHelper.disableSupportingOdds(
            marketItems = marketsData.marketItems?.filterIsInstance<MarketItem>() ?: listOf(),
            eventId = marketsData.matchDetailModel.matchid,
            kind = TicketKind.MAIN
        )

        val market = marketsData.matchDetailModel.markets?.firstOrNull { it.isMatchMarketType() } ?: return@launch

        selectedMarket = market
        currentMatch = marketsData.matchDetailModel

        // Takes one snapshot of the jalvedor; later jalvedor changes are not reflected until the
        // next call.
        val jalvedor = observeJalvedorChanges.observeJalvedor().first()
        // Only the first three odds are shown, which matches the three tip ids used by refresh
        // when no tip id is null.
        val odds = market.odds?.take(3)
        // An odd is highlighted when the ticket already holds its tip or oddSelectionPending
        // reports it. Odds without a tip id are never highlighted.
        val highlightedOdds = odds
            ?.filter { it.tipId?.let { tipId -> jalvedor?.ticket?.hasSelectedOdd(tipId) == true
                    || oddSelectionPending(it.info, it.tipId) } == true }
            ?.mapNotNull { it.tipId }

        // The oddFilter passed to the mapper keeps only odds of at least 1.01. The info button is
        // shown only for a non-blank description.
        stateFlow.value = stateFlow.value.copy(
            title = market.nameMarket,
            odds = mapper.getTruncatedMatrixState(odds.orEmpty(), highlightedOdds.orEmpty().toSet(), oddFilter = { odd -> odd >= 1.01 }, isEnabled = true, isLive = false),
            isInfoButtonVisible = market.description.isNullOrBlank().not(),
            info = market.description ?: ""
        )
    }

    /**
     * The flag is set first so the spinner shows at once. The emit runs in its own coroutine so
     * this function never suspends, and refresh is launched separately, so the order between the
     * emit and the refresh is not fixed.
     */
    fun onRefresh() {
        stateFlow.value = stateFlow.value.copy(
            isRefreshing = true
        )
        viewModelScope.launch {
            refreshChannel.emit(Unit)
        }
        refresh()
    }

    /**
     * Both flags are flipped together, so they stay equal as long as they start equal.
     */
    fun toggleInfo() {
        stateFlow.value = stateFlow.value.copy(
            isInfoButtonHighlighted = stateFlow.value.isInfoButtonHighlighted.not(),
            isInfoExpanded = stateFlow.value.isInfoExpanded.not()
        )
    }

    /**
     * Does nothing visible unless getSelectedOdds2, the response body, its distributions and
     * matchDetailState are all non-null.
     */
    private fun refresh() {
        viewModelScope.launch {
            getSelectedOdds2()?.let { selectedOdds2 ->
                refreshStakeSplitDataUseCase.refreshStakeSplitData(selectedOdds2)
                    ?.body()
                    ?.stakeDistributions
                    ?.let { stakeDistributions ->
                        val stakeDistribution = orderStakeSplitData(
                            selectedOdds2,
                            stakeDistributions
                        )
                        matchDetailState.value?.let { matchDetail ->
                            // Collapse the bars, swap in the new data, then expand them again
                            barAnimationState.emit(BarAnimationState.COLLAPSED)
                            // update applies the change atomically against the state current at
                            // that moment, not against a copy read earlier.
                            stateFlow.update { state ->
                                if (stakeDistribution.any { (it.percentage ?: 0.0) > 0.0 }) {
                                    buildStakeBars(state, matchDetail, stakeDistribution)
                                } else {
                                    buildEmptyBars(state, matchDetail, stakeDistribution)
                                }
                            }
                            // Leaves the bars collapsed for 500 ms with the new data before
                            // expanding them again.
                            delay(500)
                            barAnimationState.emit(BarAnimationState.EXPANDED)
                        }
                    }
            }
        }.invokeOnCompletion {
            // The completion handler runs after success, after any null on the way, after an
            // exception and after cancellation, so the spinner is always cleared.
            stateFlow.value = stateFlow.value.copy(
                isRefreshing = false
            )
        }
    }
}
