/*
 * Builds the UI state for a paged list of top tickets over a selectable time span. A pagination
 * delegate requests pages from the repository and observes its paging state. Each paging state is
 * mapped into a TopTicketsState holding the time-filter buttons, a loading marker, the ticket rows
 * and an error or empty screen. Picking a span stores it, reloads from the first page and logs an
 * analytics event, and the first page is requested as soon as the view model is created.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.stateInViewModel
import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopTicketsRepository
import fortuna.feature.evlaFen.data.topTickets.TopTicketsKey
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.model.Jalvedor
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.resources.CountryFlags
import melnotro.localisation.LocalisationManager
import melnotro.paging2.PagingRepository.PagingState
import app.evlafen.EmptyScreenState
import melnotro.evlafen.TopTicketsState
import app.evlafen.JalvedorExtensions.hasCashOutOption
import melnotro.evlafen.TimeFilterButtonState
import melnotro.evlafen.TimeFilterState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class TopTicketsViewModel(
    topTicketsRepository: EvlaFenTopTicketsRepository,
    private val string: LocalisationManager,
    private val jalvedorStateMapper: JalvedorStateMapper,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val evlaFenOrigin: EvlaFenOrigin,
    private val evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase
) : ViewModel() {
    /**
     * Subclasses set this, and it only chooses the origin logged with filter-shortcut events.
     */
    abstract val topType: TopType
    /**
     * Read by requestFirstBets each time a first page is requested, so a new span takes effect on
     * the next first-page load; it starts at the YEAR span.
     */
    private val selectedSpan: MutableStateFlow<String> = MutableStateFlow(TimeSpan.YEAR.value)

    /**
     * The suppression covers the cast of the repository flow to states of Jalvedor lists, and
     * filterNotNull drops null states so createUiState never gets one.
     */
    @Suppress("UNCHECKED_CAST")
    private val pagination: PaginationDelegate<List<Jalvedor>> =
        PaginationDelegate(
            requestFirstBets = {
                topTicketsRepository.requestFirstPage(TopTicketsKey(selectedSpan.value))
            },
            requestNextBets = { topTicketsRepository.requestNextPage() },
            observeBets = { (topTicketsRepository.observe() as Flow<PagingState<List<Jalvedor>>?>).filterNotNull() }
        )

    /**
     * Mapping runs on the Default dispatcher, and distinctUntilChanged skips a UI state equal to
     * the previous one.
     */
    val state: Flow<TopTicketsState?> =
        pagination.betsFlow().map { createUiState(it) }.flowOn(Dispatchers.Default).distinctUntilChanged()
            .stateInViewModel(this, null)

    init {
        // Requesting the first page here fills the state without any call from the UI.
        viewModelScope.launch {
            pagination.loadFirstPage()
        }
    }

    fun createEmptyState(): EmptyScreenState {
        return EmptyScreenState(
            CountryFlags.noResultsIcon,
            string[StringKey.TICKET_ARENA_TOP_TICKETS_EMPTY],
            string[StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_EMPTY],
            null
        )
    }

    fun createErrorState(): EmptyScreenState {
        return EmptyScreenState(
            CountryFlags.errorIcon,
            string[StringKey.TICKET_ARENA_TOP_TICKETS_ERROR],
            string[StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_SUBTITLE],
            ButtonState(
                title = string[StringKey.TICKET_ARENA_ERROR_BUTTON],
                onClick = ::onRefresh
            )
        )
    }

    fun createTimeFilterState(selectedSpan: String): TimeFilterState {
        return TimeFilterState(
            TimeSpan.values().map {
                // One button per TimeSpan in declaration order; only the button whose value equals
                // selectedSpan is marked selected, and its click runs applySpan for that span.
                TimeFilterButtonState(
                    string[it.resource],
                    it.value == selectedSpan,
                    {
                        applySpan(it)
                    }
                )
            }, false, 0, null
        )
    }

    private fun createUiState(
        state: PagingState<List<Jalvedor>>
    ): TopTicketsState {
        // For example, a Loaded state with an empty list gives no loading marker, no error screen
        // and the default empty screen, while a loading state with empty data shows neither
        // screen.
        return TopTicketsState(
            timeFilter = createTimeFilterState(selectedSpan = selectedSpan.value),
            loading = when (state) {
                is PagingState.LoadingFirstPage -> Loading.TOP
                is PagingState.LoadingNextPage -> Loading.BOTTOM
                else -> null
            },
            items = state.data.map { jalvedor ->
                jalvedorStateMapper.toUserTicketState(
                    jalvedor = jalvedor,
                    showUser = !evlaFenOrigin.anonymousTicketOwner,
                    showCopy = hasCashOutOption(jalvedor),
                    origin = evlaFenOrigin,
                    onCopyClicked = {
                        evlaFenAnalyticsCopyUseCase.trackOrigin(evlaFenOrigin)
                    }
                )
            }.toImmutableList(),
            emptyState = createErrorState().takeIf { state is PagingState.Failure },
            defaultEmptyState = createEmptyState().takeIf { state is PagingState.Loaded && state.data.isEmpty() }
        )
    }

    fun onNextPage() {
        viewModelScope.launch {
            pagination.onNextPage()
        }
    }

    /**
     * The span is stored before onRefresh so the reload requests pages for the new span.
     */
    private fun applySpan(timeSpan: TimeSpan) {
        selectedSpan.value = timeSpan.value
        onRefresh()
        evlaFenAnalyticsController.logEvlaFenFilterShortcut(
            timeSpan.value,
            when (topType) {
                TopType.WINNERS -> EvlaFenOrigin.BIG_WIN
                TopType.LOSERS -> EvlaFenOrigin.NEAR_MISS
            }
        )
    }

    /**
     * Also the click action of the error screen's button, so retrying restarts from the first page
     * with the current span.
     */
    fun onRefresh() {
        viewModelScope.launch {
            pagination.loadFirstPage()
        }
    }
}
