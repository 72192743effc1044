/*
 * Holds the state of one live match detail screen: it loads the match for the stored channel,
 * turns each loaded event into a LiveDetailModel and market parameters, then applies streamed
 * market insert, update and delete changes to that model. Callers first supply match data through
 * initLiveMatchData or updateLiveDetail, because loading and subscribing read liveMatchData and do
 * nothing while it or its channelId is null. The LiveDetailModel in mutableDetail is the shared
 * state that every later step reads and replaces, and its selected group id survives reloads.
 * Statistics are collected into groupSelection once a sport id and a prematch item are both known.
 * Live ticket changes re-apply the current group and signal ticketFlowShared.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.launch
import cz.pelvalin.fortuna.model.live.changes.LiveDetailMarketsChange
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.usecases.livedetail.CreateMatchDetailStatisticsUseCase
import cz.pelvalin.fortuna.usecases.livedetail.LiveDetailStatistics as MatchDetailStatistics
import fortuna.core.config.data.Configuration
import fortuna.core.ticket.data.TicketKind
import app.core.SupportCalculator
import app.core.TaskFactory
import app.core.JobRegistryFactory.createRegistry
import app.live.LiveDetailModel
import melnotro.livedata.setValueOnMainThread
import app.viewmodel.LiveMatchData
import melnotro.matchdetail2.JalvedorFlowSource
import melnotro.matchdetail2.LiveEventParamsBuilder
import melnotro.matchdetail2.LiveEventSource
import melnotro.matchdetail2.LiveEventSource.LiveEventState2.Idle as LoadingMarketsState
import melnotro.matchdetail2.LiveEventSource.LiveEventState2.Loaded as MarketsLoadedState
import melnotro.matchdetail2.LiveEventSource2
import melnotro.matchdetail2.MarketsUpdater
import melnotro.matchdetail2.MarketsUpdater2
import melnotro.matchdetail2.OddsRemover
import melnotro.matchdetail2.RefreshUseCase
import melnotro.localisation.StringRepository
import app.live2.DefaultTextData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * replaceByKey, used for every job launched here, comes from the TaskFactory delegate built by
 * createRegistry().
 */
open class SharedLiveDetailViewModel(
    private val configuration: Configuration,
    private val loadMatchCase: LiveEventSource,
    private val subscribeDetailChanges: LiveEventSource2,
    private val unsubscribeLiveDetailUpdates: RefreshUseCase,
    private val updateLiveDetail: MarketsUpdater2,
    private val removeLiveDetail: OddsRemover,
    private val createEventInfo: LiveEventParamsBuilder,
    private val updateLiveDetailFilter: MarketsUpdater,
    private val translations: StringRepository,
    val jalvedorChanges: JalvedorFlowSource,
    private val createMatchDetailStatistics: CreateMatchDetailStatisticsUseCase,
    private val marketsSupportingOddsHelper: SupportCalculator,
) : ViewModel(), KoinComponent, TaskFactory by createRegistry() {

    /**
     * Emits true while the match is loading; with no replay, a collector that starts later misses
     * earlier emissions.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>()
    val liveMatchFlow: SharedFlow<Boolean> = loadingFlow

    /**
     * Set only by initLiveMatchData, which acts on the first call only, and by updateLiveDetail;
     * loading, subscribing and statistics all read it.
     */
    var liveMatchData: LiveMatchData? = null
        protected set

    private val mutableDetail = MutableLiveData<LiveDetailModel>()
    val detailLiveData: LiveData<LiveDetailModel> = mutableDetail

    /**
     * Starts as null, and refreshStatistics treats a null value as the first load.
     */
    private val mutableGroup = MutableLiveData<MatchDetailStatistics?>(null)
    val groupSelection = mutableGroup

    /**
     * Filter values keyed by market type and passed to the statistics use case.
     */
    private var marketFilters: MutableMap<String, Int> = HashMap()

    private val mutableStatus = MutableLiveData<DefaultTextData>()
    val statusLiveData: LiveData<DefaultTextData> = mutableStatus

    private val mutableMarkets = MutableLiveData<Any>()
    val marketsChanges: LiveData<Any> = mutableMarkets

    /**
     * With no replay or buffer, emit suspends until current subscribers take the value, and the
     * value is dropped when no one is collecting.
     */
    private val ticketFlow = MutableSharedFlow<Unit>()
    val ticketFlowShared: Flow<Unit> = ticketFlow.asSharedFlow()

    init {
        // postValue lets this initial RUNNING text reach observers no matter which thread builds
        // the view model.
        postStatus(LiveMatch.Status.RUNNING)
        // Live ticket changes refresh the selected group and notify observers
        launch {
            // A null jalvedor or a non-live ticket is filtered out.
            jalvedorChanges.observeJalvedor()
                .filter { it?.ticket?.kind == TicketKind.LIVE }
                .collect {
                    refreshCurrentGroup()
                    // Observers of ticketFlowShared get no payload, only the fact that a live
                    // ticket changed.
                    ticketFlow.emit(Unit)
                }
        }
    }

    private fun postStatus(status: LiveMatch.Status) {
        mutableStatus.postValue(status.toStatusMessage())
    }

    /**
     * Throws NullPointerException when the configuration has no live locale; it is read again for
     * each loaded event.
     */
    val liveLocale: String get() = configuration.liveLocale!!

    private fun loadMatch(channelId: Int) {
        val job = viewModelScope.launch(Dispatchers.IO) {
            // Idle states only emit true on loadingFlow, Loaded states rebuild the model, and any
            // other state is ignored.
            loadMatchCase.observeEvent(channelId).collect { state ->
                when (state) {
                    is LoadingMarketsState -> loadingFlow.emit(true)
                    is MarketsLoadedState -> {
                        // Each Loaded state starts the change subscription again for the same
                        // channel, registered under one key.
                        subscribeToDetailChanges(channelId)
                        val liveEvent = state.event
                        val locale = liveLocale
                        // liveMatchData was non-null when loadCurrentMatch started this load, and
                        // the !! throws if it has become null since; the result goes out untyped
                        // on marketsChanges.
                        mutableMarkets.postValue(
                            createEventInfo.buildEventParams(
                                locale,
                                liveEvent,
                                liveMatchData!!,
                            )
                        )
                        // A null market list is treated as empty.
                        val combinableMarkets = marketsSupportingOddsHelper.collectSupportingLiveMarkets(
                            liveEvent.markets ?: emptyList(),
                        )
                        // The markets map starts empty, and the selected group is carried over
                        // from the previous model, so a reload keeps the current group; on the
                        // first load it falls back to "all".
                        val model = LiveDetailModel(
                            liveEvent,
                            locale,
                            liveEvent.getName(locale).orEmpty(),
                            LinkedHashMap(),
                            combinableMarkets,
                            mutableDetail.value
                                ?.currentlySelectedGroupId
                                ?: DEFAULT_GROUP_NAME,
                        )

                        mutableDetail.setValueOnMainThread(model)
                    }
                }
            }
        }
        job.let { replaceByKey(it, "loadMatch") }
    }

    private suspend fun processDetailChange(change: LiveDetailMarketsChange) {
        // Changes that arrive before the first model exists are dropped.
        mutableDetail.value?.let { value ->
            withContext(Dispatchers.Main) {
                // For example, "insert" or "update" goes to applyMarketChange and "delete" to
                // removeOddsForChange, while any other operation string leaves the model
                // unchanged.
                when (change.operation) {
                    OPERATION_INSERT, OPERATION_UPDATE -> {
                        val updatedDetail =
                            updateLiveDetail.applyMarketChange(change, value)
                        mutableDetail.setValueOnMainThread(updatedDetail)
                    }

                    OPERATION_DELETE -> {
                        val updatedDetail =
                            removeLiveDetail.removeOddsForChange(change, value)
                        mutableDetail.setValueOnMainThread(updatedDetail)
                    }
                }
            }
        }
    }

    private fun refreshCurrentGroup() {
        // Does nothing until a model exists.
        mutableDetail.value?.currentlySelectedGroupId?.let {
            selectGroup(it)
        }
    }

    private fun refreshStatistics(newSportId: String?, isStatsActive: Boolean?, prematchItem: Int?, liveMatchId: Int) {
        // Requires both newSportId and prematchItem to be non-null, which also keeps the later
        // newSportId!! from throwing; a null isStatsActive counts as inactive.
        if (
            arrayOf(newSportId, prematchItem).filterNotNull()
                .size == 2
        ) {
            // Statistics load on the first update (none asked for yet), and reload only when the
            // sport id differs from the one stored in liveMatchData, so repeated updates with the
            // same sport do not restart collection.
            if ((newSportId != liveMatchData?.sportId || mutableGroup.value == null) && isStatsActive == true) {
                launch(Dispatchers.IO) {
                    // Example: stored sport "1", new sport "2", prematchItem 5 and stats active
                    // start collection with ("1", liveMatchId, "2", the filters), and each emitted
                    // group replaces groupSelection.
                    createMatchDetailStatistics(
                        liveMatchData?.sportId ?: newSportId!!,
                        liveMatchId,
                        newSportId!!,
                        flowOf(marketFilters),
                    ).collect { group ->
                        mutableGroup.setValueOnMainThread(group)
                    }
                }.let { replaceByKey(it, "refreshStatistics") }
            }
        }
        // Runs whether or not statistics were started and writes into the stored object; when
        // called from updateLiveDetail, that is the object about to be replaced.
        liveMatchData?.sportId = newSportId
    }

    fun reloadCurrentMatch() {
        loadCurrentMatch()
    }

    fun putMarketFilter(type: String, totalGoals: Int) {
        // apply returns the same map, so the instance already handed to flowOf in
        // refreshStatistics is the one that changes.
        marketFilters = marketFilters.apply {
            this[type] = totalGoals
        }
    }

    fun initLiveMatchData(channelId: Int?, liveMatchId: Int?, sportId: String?) {
        // Later calls are ignored while data exists; use updateLiveDetail to replace it.
        if (liveMatchData == null) {
            liveMatchData = LiveMatchData(
                liveMatchId = liveMatchId,
                sportId = sportId,
                channelId = channelId,
            )
        }
    }

    fun updateLiveDetail(liveMatchData: LiveMatchData) {
        // Runs before the assignment below, so the sport check compares against the previous data;
        // a null liveMatchId throws here.
        refreshStatistics(
            liveMatchData.sportId,
            liveMatchData.isStatsActive,
            liveMatchData.prematchItem,
            liveMatchData.liveMatchId!!,
        )
        this.liveMatchData = liveMatchData
        // Loads the match for the channel in the new data.
        loadCurrentMatch()
    }

    fun subscribeCurrentMatch() {
        liveMatchData?.channelId?.let {
            subscribeToDetailChanges(it)
        }
    }

    fun unsubscribeDetailUpdates() {
        // Only delegates to the refresh use case; the collecting job registered under
        // "subscribeToDetailChanges" is not touched here.
        unsubscribeLiveDetailUpdates.refresh()
    }

    private fun subscribeToDetailChanges(channelId: Int) {
        launch(Dispatchers.IO) {
            (subscribeDetailChanges.loadEvent(channelId) as Flow<LiveDetailMarketsChange>).collect {
                processDetailChange(it)
            }
        }.let { replaceByKey(it, "subscribeToDetailChanges") }
    }

    fun selectGroup(groupId: String) {
        mutableDetail.value?.let {
            // The return value of updateGroups is not used.
            updateLiveDetailFilter.updateGroups(it, groupId)
        }
        // Sets the current model again so observers see it as it stands after updateGroups.
        mutableDetail.value?.let { mutableDetail.setValueOnMainThread(it) }
    }

    protected fun loadCurrentMatch() {
        liveMatchData?.channelId?.let {
            loadMatch(it)
        }
    }

    /**
     * Only ARCHIVED and CLOSED set the flag to true, and RUNNING shows the empty-market text.
     */
    private fun LiveMatch.Status.toStatusMessage(): DefaultTextData = when (this) {
        LiveMatch.Status.ARCHIVED,
        LiveMatch.Status.CLOSED,
        -> DefaultTextData(translations.get("event.ended"), true)

        LiveMatch.Status.PENDING -> DefaultTextData(translations.get("event.pending"), false)
        LiveMatch.Status.RUNNING -> DefaultTextData(translations.get("market.empty"), false)
    }

    companion object {
        /**
         * Fallback group id for a model built when no group has been selected yet; the operation
         * constants are matched against change.operation.
         */
        private const val DEFAULT_GROUP_NAME = "all"
        private const val OPERATION_INSERT = "insert"
        private const val OPERATION_UPDATE = "update"
        private const val OPERATION_DELETE = "delete"
    }
}
