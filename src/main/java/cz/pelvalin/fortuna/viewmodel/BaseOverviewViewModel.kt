/*
 * Keeps a live sports overview model for a screen and stages each new version before publishing
 * it. Fetched overviews, favourite toggles and socket changes all pass through applyOverviewModel,
 * which copies hockey game times from the published model and stores the result in overviewModel.
 * A loop started after the first load wakes every second. It advances hockey times, moves any
 * staged model into overviewLiveData on the main thread, and reloads when the favourites flow has
 * flagged a change. A fetch that yields no model emits on refreshEvents instead.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.launch
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import fortuna.core.config.data.Configuration
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import app.dispatch.DispatcherProvider
import melnotro.jalvedor.favorites.FavoritesFlowProvider
import kotlinx.coroutines.Dispatchers
import app.home.LiveGameTimeUpdater
import app.home.LiveOverviewChangeHandler
import app.home.LiveOverviewReducer
import app.home.MatchesOverviewUseCase
import app.home.MatchesStatsProvider
import app.home.OverviewWebSocketFlow
import app.home.UserProfileProvider
import melnotro.matchdetail2.BaseRefreshUseCase
import melnotro.screenlifecycle.ScreenLifecycleListener
import melnotro.session.live.LiveDataUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class BaseOverviewViewModel(
    private val dispatchers: DispatcherProvider,
    private val subscribeOverviewChanges: OverviewWebSocketFlow,
    val loadStream: MatchesStatsProvider,
    val receiveUserNotifications: UserProfileProvider,
    val saveFavoriteEvents: SaveFavoriteMatchIdsUseCase,
    private val loadOverview: MatchesOverviewUseCase,
    private val changeSport: LiveOverviewReducer,
    private val changeEvent: LiveOverviewChangeHandler,
    private val changeFavoriteMatch: ChangeFavoriteMatchUseCase,
    private val hockeyCountdown: LiveGameTimeUpdater,
    val configuration: Configuration,
    private val unsubscribeOverviewUpdatesUseCase: BaseRefreshUseCase,
    private val observeFavoriteMatchIds: FavoritesFlowProvider
) : ViewModel(), ScreenLifecycleListener {
    /**
     * Model staged for the next tick. applyOverviewModel writes it under this object's lock, and
     * the tick loop takes and clears it under the same lock, so when two changes arrive in one
     * second only the later one is published.
     */
    private var overviewModel: LiveOverviewModel? = null
    val overviewLiveData = MutableLiveData<LiveOverviewModel>()
    /**
     * Set by the favourites collector and cleared by the tick loop after it starts a reload, so a
     * burst of favourite changes leads to at most one reload per tick.
     */
    private var pendingRefresh = false
    /**
     * Has no replay and no buffer, so emit waits for current collectors, and the event is dropped
     * when none is collecting.
     */
    private val mutableRefreshEvents = MutableSharedFlow<Unit>()
    val refreshEvents: Flow<Unit> = mutableRefreshEvents

    init {
        refresh()
    }

    /**
     * Carries the game times of the hockey events over to the matching events of the new model.
     */
    private fun copyGameTimes(model: LiveOverviewModel, copyFromModel: LiveOverviewModel) {
        // Targets are the hockey events of copyFromModel and the source is model.
        // applyOverviewModel passes the published model first and the new one second.
        val copyToHockeyEvents = hockeyEvents(copyFromModel)
        val copyFromHockeyEvents = hockeyEvents(model)

        for (hockeyEvent in copyToHockeyEvents) {
            val copy = copyFromHockeyEvents.firstOrNull {
                it.id == hockeyEvent.id
            }
            // Events with no matching id in the source keep their own gameTime.
            if (copy != null) hockeyEvent.gameTime = copy.gameTime
        }
    }

    /**
     * Picks the first sport page whose first event has sportId HOCKEY. It gives an empty list when
     * there is no such page.
     */
    private fun hockeyEvents(model: LiveOverviewModel) =
        model.sportPagesCopy.firstOrNull { it.liveEvents.firstOrNull()?.sportId == "HOCKEY" }
            ?.liveEvents?.toList().orEmpty()

    fun loadOverview() {
        launch {
            // Passes the published model, not a staged one, so a fetch started before the next
            // tick works from the older state.
            val model = overviewLiveData.value
            val newModel = loadOverview.fetchOverview(model)
            if (newModel == null) {
                mutableRefreshEvents.emit(Unit)
            } else {
                applyOverviewModel(newModel)
            }
        }
    }

    fun onFavouriteMatchChanged(item: LiveEventTreeItem) {
        // Does nothing until a model has been published. Otherwise the same instance is restaged
        // after the toggle and reaches observers at the next tick.
        overviewLiveData.value?.let { currentModel ->
            launch {
                changeFavoriteMatch.toggleFavorite(currentModel, item.sportId.orEmpty(), item.id)
                applyOverviewModel(currentModel)
            }
        }
    }

    fun onPullToRefresh() {
        launch {
            loadOverview()
        }
    }

    protected fun refresh() {
        // Every call starts another loader, user info collector and favourites collector, and
        // through startCountdown another tick loop.
        launch(dispatchers.io) {
            loadOverview()
            startCountdown()
        }
        launch(dispatchers.io) {
            // Each user info emission triggers a full reload.
            receiveUserNotifications.userInfo.collect {
                loadOverview()
            }
        }
        launch(dispatchers.io) {
            // Only raises the flag; the tick loop performs the reload.
            observeFavoriteMatchIds.favoritesFlow.collect {
                pendingRefresh = true
            }
        }
    }

    private fun startCountdown() {
        launch(Dispatchers.IO) {
            // loadOverview returns before its fetch completes, so the first tick comes about one
            // second after the first load was launched.
            delay(1000)
            // Every second: tick the hockey countdowns, publish the pending model and reload if requested.
            while (true) {
                overviewLiveData.value?.let(hockeyCountdown::updateHockeyEvents)
                // Takes and clears the staged model under the same lock as applyOverviewModel, so
                // a model staged meanwhile is kept for the next tick.
                synchronized(this@BaseOverviewViewModel) {
                    overviewModel.also { overviewModel = null }
                }?.let { model ->
                    LiveDataUtils.setValueOnMainThread(
                        overviewLiveData,
                        model
                    )
                }

                if (pendingRefresh) {
                    loadOverview()
                    pendingRefresh = false
                }
                delay(1000)
            }
        }
    }

    override fun onStarted() {
        launch {
            subscribeToOverviewUpdates()
        }
    }

    override fun onStopped() {
        unsubscribeOverviewUpdatesUseCase.refresh()
    }

    private suspend fun subscribeToOverviewUpdates() {
        // Changes are dropped while no model has been published or when sportId is null. Types
        // other than livesport and liveevent are ignored.
        subscribeOverviewChanges.observeOverviewSocket().collect { overviewChange ->
            overviewLiveData.value?.let { currentModel ->
                if (overviewChange.sportId != null) {
                    if (overviewChange.type == "livesport") {
                        // A null result from the reducer throws. For liveevent, the handler's
                        // result is not used and the current model is restaged.
                        val model =
                            changeSport.applyChange(currentModel, overviewChange)!!
                        applyOverviewModel(model)
                    } else if (overviewChange.type == "liveevent") {
                        changeEvent.applyChange(currentModel, overviewChange)
                        applyOverviewModel(currentModel)
                    }
                }
            }
        }
    }

    @Synchronized
    private fun applyOverviewModel(model: LiveOverviewModel) {
        // Copies hockey game times from the published model into the incoming one, so times
        // advanced by the tick loop are kept. When both are the same instance, each event keeps
        // its own time.
        overviewLiveData.value?.let { currentModel ->
            copyGameTimes(currentModel, model)
        }
        overviewModel = model
    }

    companion object {

        const val VISIBLE_ROW_LIMIT = 8
    }
}
