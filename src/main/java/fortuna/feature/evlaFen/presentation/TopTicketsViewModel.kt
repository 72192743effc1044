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
import melnotro.analytics.EvlaFenAnalyticsController
import melnotro.analytics.EvlaFenAnalyticsCopyUseCase
import melnotro.icons.CountryFlags
import melnotro.localisation.LocalisationManager
import melnotro.paging2.PagingRepository.PagingState
import app.evlafen.EmptyScreenState
import melnotro.evlafen.EvlaFenUiState
import melnotro.evlafen.hasCashOutOption
import melnotro.evlafen.TimeFilterButtonState
import melnotro.evlafen.TimeFilterState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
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
    abstract val topType: TopType
    /**
     * Starts on the YEAR span, so the initial load in init uses it.
     */
    private val selectedSpan: MutableStateFlow<String> = MutableStateFlow(TimeSpan.YEAR.value)

    /**
     * The first-page key is built from selectedSpan at request time, while next pages go straight
     * to the repository with no span argument.
     */
    private val pagination: PaginationDelegate<Jalvedor, TopTicketsKey> =
        PaginationDelegate(
            firstPageRequester = {
                topTicketsRepository.requestFirstPage(TopTicketsKey(selectedSpan.value))
            },
            pageRequester = topTicketsRepository::requestNextPage,
            stateObserver = topTicketsRepository::observe
        )

    /**
     * Emits null until the first paging state is mapped, and the mapping runs on
     * Dispatchers.Default. The time filter is rebuilt only when paging emits, so a span change
     * shows once the reload reports a state.
     */
    val state: Flow<EvlaFenUiState?> =
        pagination.betsFlow().map { createUiState(it) }.flowOn(Dispatchers.Default).distinctUntilChanged()
            .stateInViewModel(this, null)

    init {
        viewModelScope.launch {
            pagination.loadFirstPage()
        }
    }

    fun createEmptyState(): EmptyScreenState {
        return EmptyScreenState(
            image = CountryFlags.placeholder,
            title = string[StringKey.TICKET_ARENA_TOP_TICKETS_EMPTY],
            suggestion = string[StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_EMPTY],
            button = null
        )
    }

    fun createErrorState(): EmptyScreenState {
        return EmptyScreenState(
            image = CountryFlags.placeholder,
            title = string[StringKey.TICKET_ARENA_TOP_TICKETS_ERROR],
            suggestion = string[StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_SUBTITLE],
            button = ButtonState(
                text = string[StringKey.TICKET_ARENA_ERROR_BUTTON],
                onClick = ::onRefresh
            )
        )
    }

    fun createTimeFilterState(selectedSpan: String): TimeFilterState {
        return TimeFilterState(
            buttons = TimeSpan.values().map {
                TimeFilterButtonState(
                    text = string[it.resource],
                    applied = it.value == selectedSpan,
                    onClick = {
                        applySpan(it)
                    }
                )
            }
        )
    }

    private fun createUiState(
        state: PagingState<Jalvedor>
    ): EvlaFenUiState {
        return EvlaFenUiState(
            timeFilter = createTimeFilterState(selectedSpan = selectedSpan.value),
            loading = when (state) {
                is PagingState.LoadingFirstPage -> Loading.TOP
                is PagingState.LoadingNextPage -> Loading.BOTTOM
                is PagingState.Loaded, is PagingState.Failure -> null
            },
            items = state.data.map { jalvedor ->
                jalvedorStateMapper.createJalvedorState(
                    datum = jalvedor,
                    didShimmeringLeg = false,
                    hasCashOutOption = jalvedor.hasCashOutOption(),
                    origin = evlaFenOrigin,
                    isExpanded = false,
                    onCopyClick = {
                        evlaFenAnalyticsCopyUseCase(evlaFenOrigin)
                    }
                )
            }.toImmutableList(),
            error = createErrorState().takeIf { state is PagingState.Failure },
            empty = createEmptyState().takeIf { state is PagingState.Loaded && state.data.isEmpty() }
        )
    }

    fun onNextPage() {
        viewModelScope.launch {
            pagination.loadNextPage()
        }
    }

    private fun applySpan(timeSpan: TimeSpan) {
        // Set the span before refreshing, because the first-page requester reads
        // selectedSpan.value when it runs, so the reverse order would reload the old span.
        selectedSpan.value = timeSpan.value
        onRefresh()
        evlaFenAnalyticsController.trackTimeFilter(
            filterType = timeSpan.value,
            evlaFenOrigin = when (topType) {
                TopType.WINNERS -> EvlaFenOrigin.BIG_WIN
                TopType.LOSERS -> EvlaFenOrigin.NEAR_MISS
            }
        )
    }

    fun onRefresh() {
        viewModelScope.launch {
            pagination.loadFirstPage()
        }
    }
}
