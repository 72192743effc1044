/*
 * Turns a stream of prematch match details into card data for an offer screen, along with
 * market-group filters and stake-split bars. Each non-null detail goes through setMatchDetail and
 * updateFromMatch, which rebuild the filter state. composeAndPublishItems then filters the markets
 * and emits OfferData into offerState. A collector on offerState disables supporting odds and
 * republishes the cards through offerDataState, which is exposed as cardsFlow. A second collector
 * mirrors the main slip's selected tip ids into selectedOdds and re-emits the current offer so
 * each card's selection state follows the slip.
 */
package fortuna.feature.prematch.presentation.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.log.FortunaLogger
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.stakeSplit.StakeDistribution
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import fortuna.feature.prematch.ui.FilterState
import fortuna.feature.prematch.ui.PrematchCardState
import app.brand.BrandProvider
import melnotro.filter.Filter2 as Filter
import melnotro.filter.FilterId
import app.list.AsyncListDiffer.DiffItem
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringSupplier
import app.prematch.SupportingOddsRules
import melnotro.prematch.BettingRepository
import melnotro.prematch.PrematchNavigationController
import melnotro.prematch.PrematchOfferAnalytics
import melnotro.market.ConfigUseCase
import melnotro.market.MarketFilter
import melnotro.odds2.OddBetParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds the shared mutable state (selectedOdds, filterState, the combinable cache and the tracking
 * flag). The coroutines in init and the later launches all touch that state from viewModelScope.
 */
class PrematchOfferViewModel(
    private val bettingRepo: BettingRepository,
    private val navigationController: PrematchNavigationController,
    private val filterOutOdds: MarketFilter,
    private val loadBrandUseCase: BrandProvider,
    private val getLiveLocaleUseCase: StringSupplier,
    private val oddsHelper: SupportingOddsRules,
    private val remoteConfig: RemoteConfigRepository,
    private val prematchOfferAnalytics: PrematchOfferAnalytics,
    private val strings: LocalisationManager,
    private val refreshStakeSplitDataUseCase: RefreshStakeSplitDataUseCase,
    private val oddStateMapper: OddStateMapper,
    private val stakeSplitUtils: StakeSplitUtils,
    private val getPrematchConfigUseCase: ConfigUseCase,
) : ViewModel() {

    /**
     * Becomes true after the first successful updateFromMatch, so the detail analytics event is
     * sent at most once per view model.
     */
    private var detailTracked = false
    private var note: String? = null
    private var liveId: String? = null
    /**
     * Combinable items computed once and reused. Only updateFromMatch resets them, and only when
     * combinable markets are found.
     */
    private var cachedCombinables: List<DiffItem>? = null

    /**
     * Each repository event, which may be null, is passed to LiveUpdate.generate with its second
     * part first. The collector in init ignores null results.
     */
    val matchDetailFlow = bettingRepo.matchDetailUpdates.map { event ->
        LiveUpdate.generate<MatchDetailModel, MatchDetailUpdate>(event?.second, event?.first)
    }

    /**
     * Maps a tip id string to the ticket-kind letter, brand name and tip id joined together. Keys
     * feed card selection and values feed filterSelectedOdds.
     */
    private val selectedOdds = mutableMapOf<String, String>()
    val matchDetailState = MutableStateFlow<MatchDetailModel?>(null)
    private val offerDataState = MutableStateFlow<OfferData?>(null)

    /**
     * Starts as Loaded with no filters and "all" selected, so selectedGroupId returns "all" before
     * any match arrives.
     */
    private var filterState: FilterState = FilterState.Loaded(emptyList(), FilterId("all"))

    /**
     * The same instance as offerDataState, so everything passed to updateCards reaches observers
     * of cardsFlow.
     */
    val cardsFlow = offerDataState

    val offerState = MutableStateFlow<OfferData?>(null)

    init {
        // Each non-null detail goes through setMatchDetail, which rebuilds filters and republishes
        // items.
        viewModelScope.launch {
            matchDetailFlow.collect { detail ->
                if (detail != null) {
                    setMatchDetail(detail)
                }
            }
        }

        viewModelScope.launch {
            offerState.collect {
                // Skips the initial null so supporting odds are processed only once a real offer
                // exists.
                val offerData = it ?: return@collect

                // Handle supporting odds for MAIN tickets
                processSupportingOdds(offerData.detail, offerData.items)
            }
        }

        viewModelScope.launch {
            // Keeps selectedOdds as the main slip's odds, tip id to odd id (ticket kind letter,
            // brand and tip id), and publishes the current offer again so its cards follow the slip.
            bettingRepo.selectedOddIds.collect { tipIds ->
                selectedOdds.clear()
                // Example: tip id 42 gives key "42" and a value made of MAIN's first letter, the
                // brand name and "42".
                tipIds.forEach { selectedOdds[it.toString()] = "${TicketKind.MAIN.firstLetter}${loadBrandUseCase.brand.name}$it" }
                // Rebuilds the current offer with the new selection. The detail and items are
                // reused, so only selection-dependent fields change.
                offerState.value?.let { offerState.emit(createOfferData(it.detail, it.items)) }
            }
        }
    }

    /**
     * Suspends twice: once to read the first stake-split value and once to load the prematch
     * config. Callers therefore launch it in a coroutine.
     */
    private suspend fun createOfferData(matchDetail: MatchDetailModel, items: List<DiffItem>?): OfferData {
        // The main market is the non-null market with the lowest sortOrder. It gets a stake split
        // only when it is of match market type, since mainMarketId is null otherwise.
        val mainMarket = matchDetail.markets?.filterNotNull()?.minByOrNull { it.sortOrder }
        val isMatchMarket = mainMarket?.isMatchMarketType == true
        return OfferData(
            detail = matchDetail,
            items = items,
            onClick = { event: OddClickEvent ->
                oddClicked(
                    tipId = event.tipId,
                    info = event.info,
                    marketItem = event.marketItem as MarketItem,
                    value = event.value,
                    marketInfo = event.marketInfo,
                )
            },
            onLongClick = { event: QuickBetEvent ->
                navigationController.openQuickBet(
                    ticketKind = event.ticketKind,
                    tipId = event.tipId,
                    info = event.info,
                    value = event.value,
                    matchInfoMap = event.matchInfoMap,
                )
            },
            noCombinablesText = strings.get(StringKey.PREMATCH_COMBINABLE_NODATA_DESCRIPTION),
            oddStateMapper = oddStateMapper,
            selectedOdds = selectedOdds.keys,
            stakeSplitTitle = strings.get(StringKey.STAKE_SPLIT_TITLE),
            stakeSplit = buildStakeSplitCards(
                stakeSplitData = stakeSplitUtils.stakeSplitData.first() as List<StakeDistribution>? ?: emptyList(),
                mainMarket = mainMarket,
            ),
            mainMarketId = mainMarket?.marketid.takeIf { isMatchMarket },
            numberOfExpandedPrematches = getPrematchConfigUseCase.getConfig().maxDefaultExpanded,
        )
    }

    /**
     * Compose items and publish to observers.
     * For stake split: fetches data reactively and emits derived OfferData immediately when available.
     */
    private fun composeAndPublishItems() {
        // Without a stored detail nothing is published.
        val detail = matchDetailState.value ?: return

        val allOdds = mutableListOf<DiffItem>()
        detail.markets?.let { rawMarkets ->
            val internalMarkets = rawMarkets.filterNotNull().map { it.copy(eventId = detail.matchid) }
            allOdds.addAll(filterByMarketGroup(selectedGroupId(), internalMarkets).toList())
        }

        // The stake-split refresh runs only when the feature is on and some market is of match
        // market type. Otherwise the offer is emitted at once.
        if (!isStakeSplitEnabled() || !hasMatchMarketType(matchDetailState.value)) {
            // Not a match-winner market (or feature disabled) — derive immediately without waiting for IO
            viewModelScope.launch {
                offerState.emit(createOfferData(detail, allOdds))
            }
        } else {
            // Fetch stake split data reactively — emit derived state as soon as it arrives
            viewModelScope.launch(Dispatchers.IO) {
                // runCatching turns a thrown error into a log entry, so the offer below is emitted
                // whether the refresh succeeds, fails or returns an unsuccessful response.
                runCatching {
                    refreshStakeSplitDataUseCase.refreshStakeSplitData(extractTipIds(detail.markets?.filterNotNull()))
                }.onSuccess { response ->
                    if (response == null || !response.isSuccessful) {
                        FortunaLogger.error(message = "$response")
                    }
                }.onFailure { throwable ->
                    FortunaLogger.error(throwable = throwable)
                }
                // Derive and emit OfferData with fresh stake split data to the flow
                viewModelScope.launch {
                    offerState.emit(createOfferData(detail, allOdds))
                }
            }
        }
    }

    private fun buildStakeSplitCards(
        stakeSplitData: List<StakeDistribution>,
        mainMarket: MarketItem?,
    ): List<PrematchCardState.StakeSplit> {
        // all on an empty list is true, so no data, or only null or zero percentages, yields a
        // single Empty card.
        val allItemsEmpty = stakeSplitData.all { it.percentage == null || it.percentage == 0.0 }
        if (allItemsEmpty) {
            return listOf(
                PrematchCardState.StakeSplit.Empty(
                    /* label = */ strings.get(StringKey.STAKE_SPLIT_EMPTY),
                ),
            )
        }
        // Bars use the same index as the main market's odds. A missing percentage or stake becomes
        // 0.0.
        return stakeSplitData.mapIndexed { index, item ->
            val percentage = (item.percentage ?: 0.0)
            val stake = (item.stake ?: 0.0)

            // With three items: index 0 is INFO_DARKER, index 2 is PRIMARY and index 1 is
            // SECONDARY_DARKER. A single item matches the first branch.
            val foregroundColor = when (index) {
                0 -> PrematchCardState.StakeSplit.NotEmpty.ForegroundColor.CONTEXT_INFO_DARKER
                stakeSplitData.size - 1 -> PrematchCardState.StakeSplit.NotEmpty.ForegroundColor.CONTEXT_PRIMARY
                else -> PrematchCardState.StakeSplit.NotEmpty.ForegroundColor.CONTEXT_SECONDARY_DARKER
            }
            // Takes the odd name at the same position. If there is no main market or no odd at
            // that index, the label is empty.
            val label = mainMarket?.odds?.getOrNull(index)?.nameOdds.orEmpty()
            PrematchCardState.StakeSplit.NotEmpty(
                /* label = */ label,
                /* percentage = */ percentage,
                /* stake = */ stake,
                /* color = */ foregroundColor,
            )
        }
    }

    private fun updateCards(offerData: OfferData) {
        viewModelScope.launch {
            offerDataState.emit(offerData)
        }
    }

    /**
     * Only MarketItem entries are passed to the helper. A null detail yields an empty list.
     */
    private fun buildCombinableItems(
        detail: MatchDetailModel?,
        items: List<DiffItem>,
    ): List<DiffItem> = detail?.let {
        oddsHelper.filterSupportingOdds(it, items.filterIsInstance<MarketItem>())
    } ?: emptyList()

    private fun filterByMarketGroup(
        groupId: String,
        items: List<DiffItem>,
    ): List<DiffItem> = when (groupId) {
        "all" -> items
        "combinables" -> getCombinableItems(matchDetailState.value, items)
        else -> filterByGroupId(groupId, items)
    }

    /**
     * The result follows the order of the group's marketIds. Each id must match some item, because
     * first throws when none does. A missing detail or group yields an empty list.
     */
    private fun filterByGroupId(
        groupId: String,
        items: List<DiffItem>,
    ): List<DiffItem> {
        val result = mutableListOf<DiffItem>()
        val detail = matchDetailState.value ?: return result
        val group = detail.marketGroups?.firstOrNull { it.id == groupId } ?: return result
        group.marketIds?.forEach { marketId ->
            val item = items.first { (it as MarketItem).marketid == marketId }
            result.add(item)
        }
        return result
    }

    /**
     * Matches against the composed values of selectedOdds, not the bare tip-id keys.
     */
    fun filterSelectedOdds(items: List<DiffItem>?): List<DiffItem>? =
        filterOutOdds.filterItems(items, selectedOdds.values.toSet()) as List<DiffItem>?

    private fun getCombinableItems(
        detail: MatchDetailModel?,
        items: List<DiffItem>,
    ): List<DiffItem> = cachedCombinables ?: buildCombinableItems(detail, items).also {
        // Stored on the first call. Later calls return this list even if detail or items differ,
        // until clearCombinableCache runs.
        cachedCombinables = it
    }

    /**
     * Falls back to "all" when the filter state is Empty.
     */
    private fun selectedGroupId(): String =
        (filterState as? FilterState.Loaded)?.selectedFilter?.value ?: "all"

    /**
     * With no argument it reads markets from the current offerState. It uses the first match-type
     * market and keeps the last three non-null tip ids, so [11, 12, 13, 14] becomes [12, 13, 14].
     * Without such a market it returns null.
     */
    private fun extractTipIds(items: List<MarketItem>? = null): List<Int>? {
        val mainMarket = (items ?: offerState.value?.detail?.markets?.filterNotNull())
            ?.firstOrNull { it.isMatchMarketType }
            ?: return null
        return mainMarket.odds
            ?.mapNotNull { it.tipId }?.takeLast(3)
    }

    private fun hasCombinableMarkets(detail: MatchDetailModel): Boolean {
        // The combinable filter is shown only when remote config enables it and at least one
        // supporting odd may be shown.
        if (!remoteConfig.data.value.isCombinableMarketsFilterEnabled) {
            return false
        }
        val supportingOdds = oddsHelper.getSupportingOdds(detail)
        return supportingOdds.any { oddsHelper.canShowSupportingOdds(it, supportingOdds) }
    }

    private fun clearCombinableCache() {
        cachedCombinables = null
    }

    private fun isStakeSplitEnabled(): Boolean = remoteConfig.data.value.isStakeSplitEnabled

    private fun updateFromMatch(matchDetail: MatchDetailModel) {
        // A detail without market groups changes nothing: note, liveId, filters, items and
        // analytics are all left as they were.
        val marketGroups = matchDetail.marketGroups ?: return

        note = matchDetail.note
        liveId = matchDetail.liveId

        // Build filter state on every match update
        filterState = if (marketGroups.size <= 1) {
            // With zero or one group there is nothing to choose between, so filters are hidden and
            // selectedGroupId resolves to "all".
            FilterState.Empty.INSTANCE
        } else {
            val allFilters = mutableListOf<Filter>()
            // Filter order is All, then Combinables when available, then each market group in the
            // detail's order.
            allFilters.add(Filter(FilterId("all"), strings.get(StringKey.FILTER_ALL)))

            if (hasCombinableMarkets(matchDetail)) {
                // Combinables are rebuilt on the next request because this detail may have
                // different supporting odds.
                clearCombinableCache()
                allFilters.add(
                    Filter(
                        FilterId("combinables"),
                        strings.get(StringKey.FILTER_COMBINABLE),
                    ),
                )
            }

            for (group in marketGroups) {
                // Group names are resolved for the live locale. The `!!` requires every group to
                // have a name for that locale.
                allFilters.add(
                    Filter(
                        FilterId(group.id),
                        group.name.get(getLiveLocaleUseCase())!!,
                    ),
                )
            }

            // selectedGroupId still reads the previous filterState here, because the new one is
            // assigned only after this expression, so the current selection carries over.
            FilterState.Loaded(allFilters, FilterId(selectedGroupId()))
        }

        // Runs after filterState is replaced so that items are filtered by the new state.
        composeAndPublishItems()

        // Track analytics only on first load
        if (!detailTracked) {
            prematchOfferAnalytics.trackDetail(
                analyticsId = "prematchDetail",
                sportId = matchDetail.sportid,
                competitionId = matchDetail.competitionid,
                matchId = matchDetail.matchid,
                matchName = matchDetail.nameMatch,
                sportName = matchDetail.nameSport,
                competitionName = matchDetail.nameCompetition,
            )
            detailTracked = true
        }
    }

    /**
     * Does nothing when the last detail had no live id.
     */
    fun openLiveMatch() {
        liveId?.let {
            navigationController.navigateToLiveMatch(it, matchDetailState.value?.sportid)
        }
    }

    private fun oddClicked(
        tipId: Int,
        info: Int,
        marketItem: MarketItem,
        value: Double,
        marketInfo: Map<String, Any?>?,
    ) {
        FortunaLogger.debug("Odd Clicked called")
        viewModelScope.launch {
            // Toggles the tip: adds it to the slip when absent and removes it when present. The
            // change comes back through selectedOddIds.
            if (!bettingRepo.isTipSelected(tipId)) {
                bettingRepo.addOdd(tipId = tipId, info = info, marketItem = marketItem)
            } else {
                bettingRepo.removeOdd(
                    value = value,
                    tipId = tipId,
                    info = info,
                    marketInfo = marketInfo,
                    marketItem = marketItem,
                )
            }
        }
    }

    private fun applyFilter(filterId: FilterId) {
        // Keeps the existing filter list and only changes the selection. An Empty state becomes
        // Loaded with no filters.
        val filters = (filterState as? FilterState.Loaded)?.filters ?: emptyList()
        filterState = FilterState.Loaded(filters, filterId)
        composeAndPublishItems()
    }

    /**
     * Calls extractTipIds without arguments, so it uses markets from the current offerState. It
     * passes null when there is none.
     */
    fun refreshStakeSplitData() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshStakeSplitDataUseCase.refreshStakeSplitData(extractTipIds())
        }
    }

    /**
     * Process the supporting odds(combinables) for the given list of market items on the MAIN ticket
     * and update the cards.
     */
    fun processSupportingOdds(detail: MatchDetailModel, items: List<DiffItem>?) {
        // Null items are treated as an empty list before supporting odds are disabled for the MAIN
        // ticket.
        val marketItems = items?.filterIsInstance<MarketItem>() ?: emptyList()
        oddsHelper.disableSupportingOdds(
            marketItems,
            detail.matchid,
            TicketKind.MAIN,
        )

        // In the combinables view, items go through filterSelectedOdds before the cards are
        // rebuilt.
        if (selectedGroupId() == "combinables") {
            val filteredItems = filterSelectedOdds(items)
            // Update only the cards (not items) for combinables
            viewModelScope.launch {
                updateCards(createOfferData(detail, filteredItems))
            }
        } else {
            // Update only the cards (not items) for other filters
            viewModelScope.launch {
                updateCards(createOfferData(detail, items))
            }
        }
    }

    /**
     * Emits first, because updateFromMatch and the filters it calls read matchDetailState.value.
     */
    fun setMatchDetail(match: MatchDetailModel) {
        viewModelScope.launch {
            matchDetailState.emit(match)
            updateFromMatch(match)
        }
    }

    /**
     * Groups filter state, offer data, note, live id, three button text parts and a
     * filter-selection callback into one value.
     */
    data class OfferScreenState(
        val prematchFilterState: FilterState,
        val prematchCardState: OfferData,
        val isJalvedorVisible: Boolean,
        val note: String?,
        val liveId: String?,
        val buttonPrefix: String,
        val buttonAccent: String,
        val buttonPostfix: String,
        val onFilterSelected: (FilterId) -> Unit,
    )

    /**
     * Everything needed to draw the market cards. Each card's callbacks are built lazily by
     * buildCardStates from the two handlers below.
     */
    data class OfferData(
        val detail: MatchDetailModel,
        val items: List<DiffItem>?,
        val onClick: (OddClickEvent) -> Unit,
        val onLongClick: (QuickBetEvent) -> Unit,
        val noCombinablesText: String,
        val oddStateMapper: OddStateMapper,
        val selectedOdds: Set<String>,
        val stakeSplitTitle: String,
        val stakeSplit: List<PrematchCardState.StakeSplit>,
        val mainMarketId: String?,
        val numberOfExpandedPrematches: Int,
    ) {
        /**
         * Every item must be a MarketItem because of the cast. Null items give null, and an empty
         * list gives no cards.
         */
        fun buildCardStates(): List<PrematchCardState>? = items
            ?.mapIndexed { index, item ->
                item as MarketItem
                // Selected keys are tip id strings, so they are parsed back to ints for the odds
                // matrix. Non-numeric keys are dropped.
                PrematchCardState(
                    /* label = */ item.nameMarket.orEmpty(),
                    /* odds = */ oddStateMapper.getMatrixState(
                        odds = item.odds.orEmpty(),
                        selectedOdds = selectedOdds.mapNotNull(String::toIntOrNull).toSet(),
                    ),
                    /* infoButtonVisible = */ item.description != null,
                    /* description = */ item.description.orEmpty(),
                    /* onClick = */ { betSelect: OddBetParams ->
                        onClick(
                            OddClickEvent(
                                tipId = betSelect.tipId,
                                info = betSelect.info,
                                marketItem = item,
                                value = betSelect.value,
                                marketInfo = buildMarketInfo(detail),
                            ),
                        )
                    },
                    /* onLongClick = */ { betSelect: OddBetParams ->
                        buildMarketInfo(detail)?.let {
                            // A quick bet opens only when the detail has a match-type market,
                            // because buildMarketInfo returns null otherwise.
                            onLongClick(
                                QuickBetEvent(
                                    ticketKind = TicketKind.MAIN,
                                    tipId = betSelect.tipId,
                                    info = betSelect.info,
                                    value = betSelect.value,
                                    matchInfoMap = it,
                                ),
                            )
                        }
                    },
                    /* stakeSplitTitle = */ stakeSplitTitle,
                    /* stakeSplit = */ if (item.marketid == mainMarketId) {
                        // Only the card whose market id equals mainMarketId shows stake-split
                        // bars. With a null mainMarketId, no card does.
                        stakeSplit
                    } else {
                        emptyList()
                    },
                    /* expandedByDefault = */ index < numberOfExpandedPrematches,
                )
            }

        /**
         * Uses the first match-type market. Its id and name must be non-null because of the `!!`
         * operators.
         */
        private fun buildMarketInfo(detail: MatchDetailModel): Map<String, Any?>? {
            val mainMarket = detail.markets
                ?.firstOrNull { it?.isMatchMarketType == true }
                ?: return null
            return HashMap<String, Any?>().apply {
                put("marketId", mainMarket.marketid!!)
                put("marketName", mainMarket.nameMarket!!)
            }
        }
    }

    /**
     * Raised by a card tap and turned into oddClicked. The marketItem is cast to MarketItem there.
     */
    data class OddClickEvent(
        val tipId: Int,
        val info: Int,
        val marketItem: DiffItem,
        val value: Double,
        val marketInfo: Map<String, Any?>?,
    )

    /**
     * Raised by a long press and handed to the navigation controller's quick-bet screen.
     */
    data class QuickBetEvent(
        val ticketKind: TicketKind,
        val tipId: Int,
        val info: Int,
        val value: Double,
        val matchInfoMap: Map<String, Any?>,
    )

    companion object {
        /**
         * A null detail, null markets or no match-type market all give false.
         */
        fun hasMatchMarketType(matchDetail: MatchDetailModel?): Boolean = matchDetail?.markets
            ?.any { it?.isMatchMarketType == true } ?: false
    }
}
