/*
 * Backs a match detail screen. It loads match data through a MarketsRepository built from matchId,
 * refreshes it after each minute of inactivity by a timer that pause and clear cancel, and mirrors
 * the match's ikonaApp value into a StateFlow. While itemsComposer is active, it merges market
 * statistics, persisted collapsed and favourite statistics, and table filters into one
 * MatchDetailStatistics value. composeAndPublishItems builds the rows for the screen (note, live
 * link, filtered markets) and publishes them through publishedItems, sometimes after a stake split
 * refresh. getStakeSplitMarketData pairs those published rows with stake split data.
 */
package cz.pelvalin.fortuna.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.prematch.NavigateToLive
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.MarketsRepository
import cz.pelvalin.fortuna.repository.MatchesRepository
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.log.FortunaLogger
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.PrematchNote
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import melnotro.result.ApiState
import app.dispatch.DispatcherProvider
import app.core.SportBackgroundResolver
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import app.core.SupportCalculator
import melnotro.session.live.ActivationTrackingLiveData
import melnotro.livedata.setOrPost
import melnotro.market.StakeSelector
import melnotro.matchdetail2.LiveDetailStatisticsSource
import melnotro.matchdetail2.MatchDetailStatistics
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * marketsRepository is built once from the initial matchId, so assigning matchId later does not
 * change which match the repository loads.
 */
class MatchDetailViewModel(
    var matchId: String,
    ikonaAppState: String?,
    private val matchesRepository: MatchesRepository,
    private val marketsSupportingOddsHelper: SupportCalculator,
    private val remoteConfigRepository: RemoteConfigRepository,
    appDispatchers: DispatcherProvider,
    private val setCollapsedStatistics: LiveDetailStatisticsSource,
    private val persistentData: PersistentData,
    private val stakeSplitUtils: StakeSplitUtils,
    private val refreshStakeSplitDataUseCase: RefreshStakeSplitDataUseCase,
    private val orderStakeSplitData: StakeSelector
) : ScopedViewModel(appDispatchers), DefaultLifecycleObserver, KoinComponent {

    /**
     * onFinish calls refreshData, and refreshData restarts this timer, so once started the refresh
     * repeats every refreshIntervalMillis until the timer is cancelled.
     */
    private val autoRefreshTimer: RefreshTimer = RefreshTimer { refreshData() }
    private val marketsRepository: MarketsRepository = MarketsRepository(matchId)
    val matchDetailLiveData: LiveData<ApiState<MatchDetailModel>>
    /**
     * Maps a table type key to its selected index; it has no value until setTableFilterValue is
     * first called.
     */
    private val tableFilters: MutableLiveData<MutableMap<String, Int>>

    private val ikonaAppFlow: MutableStateFlow<String?>
    /**
     * Exposes the same MutableStateFlow instance as ikonaAppFlow. It is seeded from the
     * constructor argument and then overwritten from the observed match.
     */
    val ikonaAppState: MutableStateFlow<String?>
    val marketsLiveData: LiveData<ApiState<BaseMatch<*>>>
    val itemsComposer: ActivationTrackingLiveData
    private val itemsLiveData: MutableLiveData<MarketsData>
    val publishedItems: LiveData<MarketsData>
    val stakeSplitLiveData: MutableLiveData<ApiState<Analysis>>
    /**
     * Result of the "combinables" filter, reused until clearCachedMarkets resets it, even if later
     * calls pass different markets.
     */
    private var cachedMarkets: List<MarketItem>? = null
    /**
     * These hold the LiveData objects last added in combineData so that onDeactivated can remove
     * those same objects.
     */
    private var collapsedStatisticsSource: LiveData<*>? = null
    private var favoriteStatisticsSource: LiveData<*>? = null

    init {
        matchDetailLiveData = this.marketsRepository.matchData
        tableFilters = MutableLiveData()
        ikonaAppFlow = MutableStateFlow(ikonaAppState)
        this.ikonaAppState = ikonaAppFlow
        marketsLiveData = this.marketsRepository.statisticsData

        itemsComposer = ActivationTrackingLiveData(
            object : ActivationTrackingLiveData.ActivationTrackingListener {
                // prematchData is read once here, so later changes to matchDetailLiveData reach
                // the combined value only after the next activation.
                override fun onActivated(data: ActivationTrackingLiveData) {
                    combineData(
                        data,
                        matchDetailLiveData.value
                    )
                }

                // combineData asks persistentData for fresh sources on every activation, so all
                // four must be removed here or a reactivation would add them a second time.
                override fun onDeactivated(data: ActivationTrackingLiveData) {
                    data.removeSource(marketsLiveData)
                    data.removeSource(tableFilters)
                    collapsedStatisticsSource?.let { data.removeSource(it) }
                    favoriteStatisticsSource?.let { data.removeSource(it) }
                }
            })

        itemsLiveData = MutableLiveData()
        publishedItems = itemsLiveData
        // The first load also starts the auto-refresh timer.
        refreshData()
        launch {
            this@MatchDetailViewModel.marketsRepository.observeMatch()
                .collectLatest {
                    // A null state, data or ikonaApp leaves the flow unchanged. Otherwise the loop
                    // retries until compareAndSet stores newIkonaApp, so the newest value wins
                    // over any concurrent writer.
                    it?.data?.ikonaApp?.let { newIkonaApp ->
                        val ikona = this@MatchDetailViewModel.ikonaAppFlow
                        var currentValue: String?
                        do {
                            currentValue = ikona.value
                        } while (!ikona.compareAndSet(currentValue, newIkonaApp))
                    }
                }
        }
        stakeSplitLiveData = this.marketsRepository.analysisData
    }

    /**
     * Each captured local holds the latest value from one source. Each source callback updates its
     * own local and then tries to emit the full combination.
     */
    private fun combineData(output: ActivationTrackingLiveData, prematchData: ApiState<MatchDetailModel>?) {
        var infos: ApiState<BaseMatch<*>> = ApiState.empty()
        var collapsedStatistics = ApiState.empty<List<MarketItem>>()
        var favoriteStatistics = ApiState.empty<List<MarketItem>>()
        // tables starts as loading, not empty, so a screen where no filter has been chosen still
        // publishes. For example, once markets, collapsed and favourite lists have arrived and no
        // filter has been set, the emptiness check passes.
        var tables: ApiState<Map<String, Int>> = ApiState.loading()
        val marketsData = marketsLiveData
        // The stats type is fixed at activation time, so a later ikonaApp change selects other
        // persisted statistics only after reactivation.
        val statsType = SportBackgroundResolver.INSTANCE.toStatsType(ikonaAppFlow.value)

        val collapsedStatisticsData = persistentData.observeCollapsedStatistics(statsType)
            .also { collapsedStatisticsSource = it }
        val favoriteStatisticsData = persistentData.observeFavoriteStatistics(statsType)
            .also { favoriteStatisticsSource = it }
        val tableFiltersData = tableFilters

        output.addSource(marketsData) {
            infos = it
            combineDataEmit(infos, collapsedStatistics, favoriteStatistics, tables, prematchData, output)
        }

        output.addSource(collapsedStatisticsData) {
            collapsedStatistics = ApiState.success(it)
            combineDataEmit(infos, collapsedStatistics, favoriteStatistics, tables, prematchData, output)
        }

        output.addSource(favoriteStatisticsData) {
            favoriteStatistics = ApiState.success(it)
            combineDataEmit(infos, collapsedStatistics, favoriteStatistics, tables, prematchData, output)
        }

        output.addSource(tableFiltersData) {
            tables = ApiState.success(it)
            combineDataEmit(infos, collapsedStatistics, favoriteStatistics, tables, prematchData, output)
        }
    }

    private fun combineDataEmit(
        statsPrematch: ApiState<BaseMatch<*>>,
        collapsedStats: ApiState<List<MarketItem>>,
        favoriteStats: ApiState<List<MarketItem>>,
        tableFilters: ApiState<Map<String, Int>>,
        prematchData: ApiState<MatchDetailModel>?,
        output: ActivationTrackingLiveData
    ) {
        // Publishes only once none of the sources is still empty
        if (statsPrematch is ApiState.Empty ||
            collapsedStats is ApiState.Empty ||
            favoriteStats is ApiState.Empty ||
            tableFilters is ApiState.Empty
        ) {
            return
        }

        // orEmpty turns missing list data into empty lists, so MatchDetailStatistics always
        // receives lists for the collapsed and favourite statistics.
        output.value = ApiState.success<MatchDetailStatistics<*>>(
            MatchDetailStatistics(
                statsPrematch.data,
                collapsedStats.data.orEmpty(),
                favoriteStats.data.orEmpty(),
                tableFilters.data,
                prematchData
            )
        )
    }

    /**
     * Returns without publishing while no match data is loaded. Rows are added in this order:
     * note, live link, then markets.
     */
    fun composeAndPublishItems(filterId: String) {
        val matchDetailModel = matchDetailLiveData.value?.data ?: return
        val items = mutableListOf<Any>()

        matchDetailModel.note
            .takeUnless(String?::isNullOrBlank)
            ?.let { items.add(PrematchNote(it)) }

        // listOfNotNull drops nulls, so a size of 2 means both values exist. it[0] is then liveId
        // and it[1] is ikonaApp.
        listOfNotNull(
            matchDetailModel.liveId,
            matchDetailModel.ikonaApp
        ).takeIf {
            it.size == 2
        }?.let {
            items.add(NavigateToLive(it[0], it[1]))
        }

        val matchDetailId = matchDetailModel.matchid

        // Null markets are dropped, and each remaining market is copied with eventId set to the
        // match id before filtering.
        matchDetailModel.markets?.mapNotNull { it?.copy(eventId = matchDetailId) }?.let {
            items.addAll(filterMarkets(filterId, it).filterNotNull())
        }
        // The feature flag is looked up from Koin on every call under this qualifier.
        val feature: Boolean = getKoin().get(qualifier = named("feature_stake_split"))

        // Every branch below publishes the same rows. Only a successful stake split refresh also
        // sets mainMarketId.
        if (feature && isMatchMarketTypeAvailable(matchDetailLiveData.value?.data)) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = refreshStakeSplitDataUseCase.refreshStakeSplitData(
                        getFirstMatchMarketTipIds(matchDetailModel.markets?.filterNotNull())
                    )

                    // A null response counts as a failure, just like an unsuccessful one.
                    if (response?.isSuccessful != true) {
                        itemsLiveData.setOrPost(
                            MarketsData(
                                matchDetail = matchDetailModel,
                                markets = items
                            )
                        )
                        FortunaLogger.debug(message = response.toString())
                        return@launch
                    }

                    // The main market is the one with the lowest sortOrder. For example,
                    // sortOrders 3, 1 and 2 select the market with 1.
                    val mainTip = matchDetailModel.markets?.filterNotNull()?.minByOrNull { it.sortOrder }?.marketid
                    itemsLiveData.setOrPost(
                        MarketsData(
                            matchDetail = matchDetailModel,
                            markets = items,
                            mainMarketId = mainTip
                        )
                    )
                } catch (throwable: Throwable) {
                    itemsLiveData.setOrPost(
                        MarketsData(
                            matchDetail = matchDetailModel,
                            markets = items
                        )
                    )
                    FortunaLogger.debug(message = throwable.toString())
                }
            }
        } else {
            // Used when the flag is off or no match-type market exists, so mainMarketId stays
            // null.
            itemsLiveData.setOrPost(MarketsData(matchDetailModel, items))
        }
    }

    private fun computeStakeDistribution(
        matchDetail: MatchDetailModel?,
        supportedMarkets: List<MarketItem>
    ): List<MarketItem> =
        if (matchDetail != null) {
            // A null matchDetail yields an empty list instead of calling the helper.
            marketsSupportingOddsHelper.filterSupportingOdds(matchDetail, supportedMarkets)
        } else {
            emptyList()
        }

    /**
     * "combinables" uses the cached list, "all" keeps every market, and any other value is treated
     * as a market group id.
     */
    private fun filterMarkets(mainMarketId: String, markets: List<MarketItem>): List<MarketItem> =
        when (mainMarketId) {
            "combinables" ->
                getCachedMarkets(matchDetailLiveData.value?.data, markets)

            "all" -> markets
            else -> filterMatchMarkets(mainMarketId, markets)
        }

    /**
     * The output follows the order of the group's marketIds, and ids without a matching market are
     * skipped. For example, group ids [b, x, a] with markets a and b give [b, a]. An unknown
     * group, or missing match data, gives an empty list.
     */
    private fun filterMatchMarkets(mainMarketId: String, supportedMarkets: List<MarketItem>): List<MarketItem> =
        mutableListOf<MarketItem>().apply {
            matchDetailLiveData.value?.data?.let { matchDetail ->
                matchDetail.marketGroups
                    ?.find { it.id == mainMarketId }
                    ?.let { marketGroup ->
                        marketGroup.marketIds?.let { marketIds ->
                            addAll(
                                marketIds.mapNotNull { marketId ->
                                    supportedMarkets.firstOrNull { it.marketid == marketId }
                                }
                            )
                        }
                    }
            }
        }


    /**
     * The first call computes and stores the list. Later calls return the stored list and ignore
     * their arguments.
     */
    private fun getCachedMarkets(
        matchDetail: MatchDetailModel?,
        supportedMarkets: List<MarketItem>
    ) = cachedMarkets
        ?: computeStakeDistribution(matchDetail, supportedMarkets).also { cachedMarkets = it }


    /**
     * Without items, it falls back to the markets of the last published MarketsData. It takes the
     * first match-type market, drops null tip ids and keeps at most three: tip ids 10, null, 11,
     * 12, 13 give [10, 11, 12]. It returns null when there is no market list or no match-type
     * market.
     */
    fun getFirstMatchMarketTipIds(items: List<MarketItem>? = null): List<Int>? {
        val marketItems: List<MarketItem>? = items ?: itemsLiveData.value?.matchDetail?.markets?.filterNotNull()

        return marketItems?.find { it?.isMatchMarketType == true }?.odds?.mapNotNull { it.tipId }?.take(3)
    }


    /**
     * Emits after both flows have a value and again when either changes. Null stake data is
     * skipped, and equal MarketsData values are suppressed by data class equality. When tip ids
     * are unavailable, the stake list is passed through unordered.
     */
    fun getStakeSplitMarketData(): Flow<StakeSplitMarketData> {
        return stakeSplitUtils.getStakeSplitData().filterNotNull()
            .combine(itemsLiveData.asFlow().distinctUntilChanged()) { stakesOverrideList, itemsMarketData ->
                val tipIds = getFirstMatchMarketTipIds()

                val jalveDorItems = tipIds?.let {
                    orderStakeSplitData.selectStakes(tipIds, stakesOverrideList as List<*>)
                }

                StakeSplitMarketData(jalveDorItems ?: stakesOverrideList as List<*>, itemsMarketData)
            }
    }


    fun hasCombinableMarkets(match: MatchDetailModel): Boolean {
        // When the remote config disables the filter, the method answers false without inspecting
        // the match.
        if (!remoteConfigRepository.data.value.isCombinableMarketsFilterEnabled) {
            return false
        }

        val supportedMarkets = marketsSupportingOddsHelper.getSupportingOdds(match)

        return supportedMarkets.any { marketsSupportingOddsHelper.canShowSupportingOdds(it, supportedMarkets) }
    }

    fun clearCachedMarkets() {
        cachedMarkets = null
    }

    fun refreshData() {
        // Restarting the timer first means a manual refresh postpones the next automatic refresh
        // by a full interval.
        autoRefreshTimer.restart()
        viewModelScope.launch {
            marketsRepository.refreshData()
        }
    }

    fun refreshStakeSplitData() {
        launch(Dispatchers.IO) {
            // Tip ids come from the last published items, and the response is not used here.
            refreshStakeSplitDataUseCase.refreshStakeSplitData(getFirstMatchMarketTipIds())
        }
    }

    fun setTableFilterValue(type: String, index: Int) {
        // The map held by the LiveData is changed in place and then set again so that observers
        // fire. The first call creates the map.
        val filters = tableFilters.value ?: HashMap()
        filters[type] = index
        tableFilters.setOrPost(filters)
    }

    fun setStatisticsCollapsed(
        anchor: Boolean,
        statsType: StatsType,
        tableType: TableType,
        statisticsId: String?
    ) {
        // The flag is inverted before it is stored: anchor true is passed on as false.
        setCollapsedStatistics.updateStatistics(!anchor, statsType, tableType, statisticsId)
    }

    fun requestStatistics(
        collapsed: Boolean,
        statsType: StatsType,
        type: TableType,
        statisticsId: String?
    ) = matchesRepository.saveStatsView(collapsed, statsType, type, statisticsId)

    override fun onCleared() {
        super.onCleared()
        // Cancelling the timer stops onFinish from triggering a refresh after the view model is
        // cleared.
        autoRefreshTimer.cancel()
    }

    /**
     * Because the tick interval equals the total time, only onFinish matters. Each start gives one
     * refresh, and refreshData then starts the next one.
     */
    class RefreshTimer(private val action: () -> Unit) :
        CountDownTimer(refreshIntervalMillis, refreshIntervalMillis) {

        override fun onFinish() {
            action()
        }

        override fun onTick(millisUntilFinished: Long) {
            // not using
        }

        fun restart() {
            // Cancelling first makes a countdown that is already running start over from the full
            // interval.
            cancel()
            start()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        autoRefreshTimer.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Resuming restarts the countdown but does not refresh immediately, so the next load comes
        // one interval later.
        autoRefreshTimer.restart()
    }

    /**
     * mainMarketId is set only after a successful stake split refresh.
     */
    data class MarketsData(val matchDetail: MatchDetailModel, val markets: List<Any>?, val mainMarketId: String? = null)

    data class StakeSplitMarketData(
        val stakeDistribution: List<*>?,
        val markets: MarketsData
    )

    companion object {

        /**
         * The value is read when a RefreshTimer is constructed, so changing it affects only timers
         * created afterwards.
         */
        var refreshIntervalMillis = TimeUnit.MINUTES.toMillis(1)

        fun isMatchMarketTypeAvailable(match: MatchDetailModel?): Boolean {
            // A null match, or one with no markets, gives false.
            return match?.markets.orEmpty().any { it?.isMatchMarketType == true }
        }
    }
}
