/*
 * Drives the prematch match detail screen by turning the repository's match data and the
 * match-start notification status into a single PrematchDetailState flow. The init block asks the
 * repository to refresh, starts watching the notification status, and collects matchData; each
 * emission rebuilds the header, date and page list. Two coroutines update mutableState: the data
 * collector owns the match fields and the notification observer owns notificationEnabled and
 * toast, so each copies the other's fields forward. collapse toggles the notification, and
 * setScrollPosition records and logs the page the user scrolled to.
 */
package cz.pelvalin.fortuna.viewmodel.prematch

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.repository.MarketsRepository
import cz.pelvalin.fortuna.usecases.prematch.ObserveEventStartUseCase
import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.ru.EventAnalytics as MatchAnalytics
import app.group.GroupPresenter
import app.prematch.PrematchDetailState
import app.prematch.PrematchNavTarget
import app.sport.theme.SportBackgrounds
import app.sport.theme.SportResourceLookup
import app.home.EventStoreFacade
import melnotro.localisation.LocalisationManager
import melnotro.format.DateFormatter
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MatchDetailModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import match.detail.EventStartClearer
import match.detail.EventStartSaver
import match.detail.MatchDetailItemsFactory
import match.detail.StaleTimestampChecker
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent

class PrematchDetailViewModelImpl(
    private val analytics: MatchAnalytics,
    private val observeEventStart: ObserveEventStartUseCase,
    private val registerEventStart: EventStartSaver,
    private val unregisterEventStart: EventStartClearer,
    private val showNotificationIcon: StaleTimestampChecker,
    private val getSportBackgroundColor: SportBackgrounds,
    private val getSportBackgroundUrl: SportResourceLookup,
    private val marketsRepository: MarketsRepository,
    private val getPages: MatchDetailItemsFactory,
    private val storeCurrentDetailPage: EventStoreFacade,
    private val dateFormat: DateFormatter,
    private val string: LocalisationManager,
    val matchId: String,
    val zennolinEnabled: Boolean,
    private val sportId: String?
) : ViewModel(), GroupPresenter, KoinComponent {

    private var matchDateTime: DateTime? = null
    private var zennolinId: Int? = null
    /**
     * Null until the first notification status arrives, which lets subscriptionMessage stay silent
     * on that first value.
     */
    private var lastSubscribed: Boolean? = null
    private var items: List<PrematchNavTarget> = listOf()
    /**
     * Kept so that onRefresh can cancel a refresh that is still running before it starts a new
     * one.
     */
    private var refreshJob: Job? = null
    /**
     * Seeded from the constructor's sportId so the header can be drawn before any match data
     * arrives.
     */
    private val mutableState = MutableStateFlow(
        PrematchDetailState(
            headerBackgroundColor = getSportBackgroundColor.colorForSport(sportId.orEmpty()),
            headerBackgroundUrl = sportId?.let { getSportBackgroundUrl.getSportImageUrl(it) },
        )
    )
    override val state: StateFlow<PrematchDetailState> = mutableState

    /**
     * Starts as sportId and is overwritten by the match's ikonaApp on each data emission, which
     * may set it to null.
     */
    private val ikonaAppState: MutableStateFlow<String?> = MutableStateFlow(sportId)
    val ikonaAppFlow: Flow<String?> = ikonaAppState

    private val _matchDetail = MutableStateFlow<MatchDetailModel?>(null)
    val matchDetail = _matchDetail.asStateFlow()

    init {
        onRefresh()
        observeNotification()

        viewModelScope.launch {
            marketsRepository.matchData.asFlow()
                .collectLatest {
                    _matchDetail.value = it.getData()
                    withLoading {
                        // When zennolin is disabled, the id is dropped, so the page list is built
                        // without it.
                        zennolinId = matchDetail.value?.zennolinId.takeIf { zennolinEnabled }
                        matchDateTime = matchDetail.value?.matchDateTime

                        val ikonaApp = matchDetail.value?.ikonaApp
                        ikonaAppState.update { ikonaApp }

                        items = getPages.buildItems(zennolinId, matchDetail.value)
                        // notificationEnabled and toast are carried over from the current state
                        // because observeNotification owns them. The ikonaApp colour takes
                        // priority over the current one, but an existing header URL (from sportId)
                        // is kept in preference to one looked up from ikonaApp.
                        mutableState.update { current ->
                            PrematchDetailState(
                                match = matchDetail.value?.nameMatch ?: "",
                                league = matchDetail.value?.nameCompetition ?: "",
                                dateTime = matchDateTime?.let { dateFormat.formatFull(it) }.orEmpty(),
                                notificationVisible = showNotificationIcon.isStale(matchDateTime),
                                notificationEnabled = current.notificationEnabled,
                                pages = items,
                                headerBackgroundColor = ikonaApp?.let { getSportBackgroundColor.colorForSport(it) }
                                    ?: current.headerBackgroundColor,
                                headerBackgroundUrl = current.headerBackgroundUrl ?: ikonaApp?.let {
                                    getSportBackgroundUrl.getSportImageUrl(it)
                                },
                                toast = current.toast
                            )
                        }
                    }
                }
        }
    }

    /**
     * Returns text only when the status actually changes after the first value. For example,
     * emissions false, true, true give null, the subscribe text, then null.
     */
    private fun subscriptionMessage(subscribe: Boolean): String? {
        val message = when {
            lastSubscribed == null || subscribe == lastSubscribed -> {
                null
            }
            subscribe -> {
                // the user just asked to be notified
                string.get(StringKey.PREMATCH_SUBSCRIBE_MATCH_START)
            }

            else -> {
                // the user just removed the notification so we should say something...
                string.get(StringKey.PREMATCH_UNSUBSCRIBE_MATCH_START)
            }
        }

        lastSubscribed = subscribe
        return message
    }

    private fun trackNavigation(index: Int) {
        // Returns early when there are no pages. An index outside the page list logs nothing.
        if (state.value.pages.isEmpty()) return
        // The same index is used in setScrollPosition to pick from items, which is built from the
        // same list as state.pages.
        when (state.value.pages.getOrNull(index)) {
            is PrematchNavTarget.MatchTarget -> {
                Analytics.logAnalysisClick("match_page", state.value.match)
            }

            is PrematchNavTarget.LiveTarget -> {
                Analytics.logEvent("statistics_viewed", bundleOf("product" to "prematch"))
            }
            else -> Unit
        }
    }

    private fun observeNotification() {
        viewModelScope.launch {
            observeEventStart(matchId).collectLatest { notificationEnabled ->
                mutableState.update { current ->
                    current.copy(
                        notificationEnabled = notificationEnabled,
                        toast = subscriptionMessage(notificationEnabled)
                    )
                }
            }
        }
    }

    private fun clearSelectedPage() {
        mutableState.update {
            it.copy(selectedPage = null)
        }
    }

    /**
     * indexOfFirst gives -1 when there is no outright page, and selectedPage is then set to -1.
     */
    private fun selectOutrightPage() {
        mutableState.update { current ->
            val outrightIndex = current.pages.indexOfFirst { it is PrematchNavTarget.OutrightTarget }
            current.copy(selectedPage = outrightIndex)
        }
    }

    /**
     * Sets isRefreshing to true before the block and back to false after it, so the screen shows
     * loading while the state is rebuilt.
     */
    private suspend fun withLoading(block: suspend () -> Unit) {
        mutableState.update { current ->
            current.copy(
                isRefreshing = true,
            )
        }
        block()

        mutableState.update { current ->
            current.copy(
                isRefreshing = false,
            )
        }
    }

    /**
     * Only starts the fetch. The refreshed data reaches the screen through the matchData collector
     * in init, not through this job.
     */
    override fun onRefresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            marketsRepository.refreshData()
        }
    }

    override fun collapse() {
        // Logs the state the user is switching to, which is the negation of the current one.
        analytics.logPrematchDetailNotification(matchId, state.value.match, !state.value.notificationEnabled)
        if (state.value.notificationEnabled) {
            unregisterEventStart.clear(matchId)
        } else {
            // Registers the start time as epoch milliseconds. If the match date is not yet known,
            // nothing is registered. The new status comes back through observeEventStart, and that
            // also produces the toast.
            matchDateTime?.let { registerEventStart.save(matchId, it.millis) }
        }
    }

    override fun clearSelection() {
        // Passing null clears the stored page for this detail screen.
        storeCurrentDetailPage.saveItem(null)
    }

    override fun setScrollPosition(index: Int) {
        // Clears any programmatic page selection so that it does not override the position the
        // user scrolled to. An index outside the list stores null.
        clearSelectedPage()
        storeCurrentDetailPage.saveItem(items.getOrNull(index))
        trackNavigation(index)
    }
}
