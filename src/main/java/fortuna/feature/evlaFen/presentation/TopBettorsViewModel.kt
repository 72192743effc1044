/*
 * Drives a paged leaderboard of top bettors with time-span filter shortcuts. A PaginationDelegate
 * loads pages and streams paging states. These are combined with time-filter buttons built from
 * the observed segmentation into one UI state kept in the view model scope. Picking a time span
 * stores a new segmentation, emits a scroll event and requests the first page again. Bettor and
 * filter-button clicks go to the navigation and analytics controllers.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.stateInViewModel
import fortuna.feature.evlaFen.data.topBettors.EvlaFenTopBettorsRepository
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Segmentation
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.evlafen.FilterButtonState
import melnotro.evlafen.TimeFilterButtonState
import melnotro.evlafen.TimeFilterState
import melnotro.inspirations.InspirationMapper
import melnotro.localisation.LocalisationManager
import melnotro.paging2.PagingRepository
import melnotro.results.TopBettor
import melnotro.segmentation.ObserveSegmentationUseCase
import melnotro.segmentation.SegmentationStore
import melnotro.topbettors.RequestFirstTopBettorsUseCase
import app.evlafen.TopBettorUi
import app.evlafen.TopBettorsUiState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TopBettorsViewModel(
    topBettorsRepository: EvlaFenTopBettorsRepository,
    private val storeSegmentation: SegmentationStore,
    observeSegmentation: ObserveSegmentationUseCase,
    private val requestFirstTopBettorsUseCase: RequestFirstTopBettorsUseCase,
    private val string: LocalisationManager,
    private val evlaFenNavigationController: EvlaFenNavigationController,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val mapInspirations: InspirationMapper,
) : ViewModel() {
    /**
     * The lambdas load the first page, the next page and the state stream. The repository stream
     * is cast to nullable paging states and nulls are filtered out, so the paginator only sees
     * non-null states.
     */
    @Suppress("UNCHECKED_CAST")
    private val paginator = PaginationDelegate<List<TopBettor>>(
        { requestFirstTopBettorsUseCase() },
        { topBettorsRepository.requestNextPage() },
        { (topBettorsRepository.observe() as Flow<PagingRepository.PagingState<List<TopBettor>>?>).filterNotNull() },
    )

    /**
     * Unit is emitted on a time-span change and null on onScrolledToTop. A shared flow with no
     * replay drops events emitted while nothing collects.
     */
    private val _scrollEvents = MutableSharedFlow<Unit?>()
    val scrollEvents: Flow<Unit?> = _scrollEvents

    /**
     * Builds one button per TimeSpanTopBettors entry, and only the entry equal to the stored
     * timeSpan is selected. If the stored span is the second entry, only the second button is
     * selected.
     */
    private val segmentationItems: Flow<TimeFilterState> =
        (observeSegmentation.observe() as Flow<Segmentation>).map { segmentation ->
            val items = TimeSpanTopBettors.entries.map { timeSpan ->
                TimeFilterButtonState(
                    string.get(timeSpan.resource),
                    timeSpan == segmentation.filters.timeSpan,
                    {
                        // Uses the segmentation captured when this button was built. The copy
                        // keeps every other filter field and replaces only timeSpan.
                        val filters = segmentation.filters
                        onSegmentation(
                            segmentation.copy(
                                segmentation.type, filters.copy(
                                    filters.totalOddRange, filters.legsRange, filters.jalvedorTypes, filters.lastLegStarts,
                                    filters.settlementStatus, filters.placementFilter, filters.sportsLeaguesAutocomplete,
                                    filters.usernameFilter, timeSpan,
                                ),
                            ),
                        )
                        // Analytics logs the chosen span's value after the new segmentation has
                        // been handed to onSegmentation.
                        evlaFenAnalyticsController.logEvlaFenFilterShortcut(
                            timeSpan.value,
                            EvlaFenOrigin.LEADERBOARD,
                        )
                    },
                )
            }
            // Marks the bar as filtered only when the username filter is non-empty; a time-span
            // choice alone does not set it.
            TimeFilterState(
                items,
                segmentation.filters.usernameFilter.isNotEmpty(), 0, null,
            )
        }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()

    /**
     * combine waits for one value from both flows, so state stays null until then.
     * LoadingFirstPage maps to CENTER, LoadingNextPage to BOTTOM and any other state to no
     * spinner, while the data from that state is still shown.
     */
    val state: Flow<TopBettorsUiState?> = paginator.betsFlow()
        .combine(segmentationItems) { paginatorState, segmentationItems ->
            val loadingState = when (paginatorState) {
                is PagingRepository.PagingState.LoadingFirstPage<*> ->
                    Loading.CENTER
                is PagingRepository.PagingState.LoadingNextPage<*> ->
                    Loading.BOTTOM
                else -> null
            }
            createUiState(
                loading = loadingState,
                topBettors = paginatorState.data,
                segmentationItems = segmentationItems,
            )
        }
        .flowOn(Dispatchers.Default)
        .distinctUntilChanged()
        .stateInViewModel(
            scope = this,
            initialValue = null,
        )

    /**
     * Starts the first-page load as soon as the view model exists, without waiting for a collector
     * of state.
     */
    init {
        viewModelScope.launch {
            paginator.loadFirstPage()
        }
    }

    private fun createUiState(
        loading: Loading?,
        topBettors: List<TopBettor>,
        segmentationItems: TimeFilterState,
    ): TopBettorsUiState {
        // The filter button's filtered flag mirrors the time-filter bar, so both react to the same
        // username filter.
        val filterButton = FilterButtonState(
            0,
            segmentationItems.filtered,
            ::onFilterClicked,
        )
        val list = topBettors.map(::toUi).toImmutableList()
        return TopBettorsUiState(
            segmentationItems,
            filterButton,
            loading,
            list,
        )
    }

    /**
     * The position gets a trailing dot, so 3 becomes "3.". A null creditedIps counts as 0 in both
     * the formatted quantity and the mapper call.
     */
    private fun toUi(topBettor: TopBettor) =
        TopBettorUi(
            "${topBettor.position}.",
            topBettor.username,
            string.formatQuantity(
                StringKey.TICKET_ARENA_LEADERBOARDS_INSPIRATIONS,
                topBettor.creditedIps ?: 0,
                mapInspirations.map(
                    topBettor.creditedIps ?: 0,
                    true,
                ),
            ),
            topBettor.jalvedorCount,
            {
                // Copies the bettor with its fifth constructor argument set to null before
                // navigating to that user.
                val bettor = topBettor.copy(topBettor.username, topBettor.brand, topBettor.country, topBettor.position, null, topBettor.jalvedorCount)
                evlaFenNavigationController.navigateToUser(
                    bettor,
                    EvlaFenOrigin.LEADERBOARD,
                )
                evlaFenAnalyticsController.logEvlaFenOpenProfile(
                    EvlaFenOrigin.LEADERBOARD,
                )
            },
        )

    private fun onFilterClicked() {
        evlaFenNavigationController.openFilter(EvlaFenFilterActivity.Companion.Mode.TOP_BETTORS)
    }

    fun onNextPage() {
        viewModelScope.launch {
            paginator.onNextPage()
        }
    }

    /**
     * Emits null rather than Unit so collectors can tell this event from a filter change.
     */
    fun onScrolledToTop() {
        viewModelScope.launch {
            _scrollEvents.emit(null)
        }
    }

    /**
     * The scroll event is emitted first, then the segmentation is stored, and only then is the
     * first page requested, so the reload runs after the new filters are saved.
     */
    private fun onSegmentation(segmentation: Segmentation) {
        viewModelScope.launch {
            _scrollEvents.emit(Unit)
            storeSegmentation.store(segmentation)
            requestFirstTopBettorsUseCase()
        }
    }

    /**
     * Refresh reloads through the same first-page path as init.
     */
    fun onRefresh() {
        viewModelScope.launch {
            paginator.loadFirstPage()
        }
    }
}
