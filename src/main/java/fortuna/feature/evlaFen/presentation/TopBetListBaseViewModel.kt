/*
 * Builds the screen state for a paged list of bets together with a sort-and-filter selector, and
 * handles the user actions that change them. Bet pages come from a pagination helper built on the
 * two page loaders and the bet observer. The chosen segmentation comes from the observed
 * repository. Each emission of either source is merged into one `State` holding the mapped
 * tickets, button states, loading position and empty screen. Subclasses only decide what happens
 * when the filter button is clicked.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.stateInViewModel
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationState
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationUseCase
import fortuna.feature.evlaFen.domain.base.list.ObserveSegmentation
import fortuna.feature.evlaFen.domain.base.list.StoreSegmentation
import fortuna.feature.evlaFen.model.Jalvedor
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.resources.CountryFlags
import melnotro.evlafen.FilterButtonState
import melnotro.evlafen.UserTicketState
import melnotro.localisation.LocalisationManager
import melnotro.paging2.PagingRepository.PagingState
import melnotro.paging.LoadFirstPageUseCase
import melnotro.paging.LoadNextPageUseCase
import melnotro.tabs.FortunaRadioButtonState
import melnotro.selection.SelectionItemState
import app.evlafen.EmptyScreenState
import app.evlafen.JalvedorExtensions.hasCashOutOption
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * `state` reads `pagination` and `segmentationFlow` while the object is being built, so both must
 * stay declared above it. The `init` block starts the first load once all properties exist.
 */
@Suppress("LongParameterList")
abstract class TopBetListBaseViewModel(
    private val requestFirstBets: LoadFirstPageUseCase,
    private val requestNextBets: LoadNextPageUseCase,
    observeBets: () -> Flow<PagingState<List<Jalvedor>>>,
    mapper: JalvedorStateMapper,
    segmentationOptions: List<BaseSegmentationRepository.SegmentationType>,
    private val string: LocalisationManager,
    private val storeSegmentation: StoreSegmentation,
    private val segmentation: BaseSegmentationState?,
    observeSegmentation: ObserveSegmentation,
    val navigationController: EvlaFenNavigationController,
    private val applyFilterUseCase: BaseSegmentationUseCase,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val evlaFenOrigin: EvlaFenOrigin,
    private val evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
) : ViewModel() {
    /**
     * Rebuilds the sort selector each time the stored segmentation changes. One radio item is
     * created per entry of `segmentationOptions`, and only the item matching the current type is
     * selected.
     */
    private val segmentationFlow =
        (observeSegmentation.observe() as Flow<BaseSegmentationRepository.Segmentation>).map { selectedSegmentation ->
            val segmentationState =
                SelectionButtonState(
                    title = string.get(StringKey.TICKET_ARENA_SEGMENTATION_TITLE),
                    items = segmentationOptions.map { type ->
                        SelectionItemState(
                            title = string.get(type.segmentationKey()),
                            radioButtonState = FortunaRadioButtonState(type == selectedSegmentation.type),
                        ) {
                            // Each item keeps the filters that were current when this selector was
                            // built. `onSegmentation` then replaces those filters with the ones
                            // held by this view model.
                            onSegmentation(
                                selectedSegmentation.copy(type, selectedSegmentation.filters),
                            )
                            // The sort event is logged under the enum constant's name, not the
                            // localised title.
                            evlaFenAnalyticsController.logEvlaFenSorting(
                                type.name,
                                evlaFenOrigin,
                            )
                        }
                    }.toImmutableList(),
                    filterCount = selectedSegmentation.countActiveFilters(),
                    isFiltered = selectedSegmentation.isDefault(),
                )

            // With no segmentation options, this emits null. In that case `state` shows a filter
            // count of 0, `isFiltered` false and no selection button.
            segmentationState.takeIf { segmentationOptions.isNotEmpty() }
        }.flowOn(Dispatchers.Default)

    /**
     * This `when` has no `else` branch, so adding a `SegmentationType` constant stops compilation
     * until it is given a key here.
     */
    private fun BaseSegmentationRepository.SegmentationType.segmentationKey(): StringKey {
        return when (this) {
            BaseSegmentationRepository.SegmentationType.STAKE -> StringKey.TICKET_ARENA_SEGMENTATION_STAKE
            BaseSegmentationRepository.SegmentationType.ATTRACTIVITY -> StringKey.TICKET_ARENA_SEGMENTATION_ATTRACTIVITY
            BaseSegmentationRepository.SegmentationType.ODDS -> StringKey.TICKET_ARENA_SEGMENTATION_ODDS
            BaseSegmentationRepository.SegmentationType.JALVEDOR_INSPIRATIONS -> StringKey.TICKET_ARENA_SEGMENTATION_JALVEDOR_INSPIRATIONS
            BaseSegmentationRepository.SegmentationType.TOP_BETTORS -> StringKey.TICKET_ARENA_SEGMENTATION_USER_IPS
            BaseSegmentationRepository.SegmentationType.WINNINGS -> StringKey.TICKET_ARENA_SEGMENTATION_WINNINGS
        }
    }

    /**
     * Wraps the first-page loader, the next-page loader and the bet observer. Refresh, paging and
     * the initial load all go through this object.
     */
    private val pagination =
        PaginationDelegate(
            { requestFirstBets.execute() },
            { requestNextBets.loadNextPage() },
            observeBets::invoke,
        )

    /**
     * Emits a new `State` whenever either the bet page state or the selector changes. Duplicate
     * bets are removed by id, keeping the first occurrence; for example, ids [7, 3, 7] become [7,
     * 3].
     */
    val state =
        combine(pagination.betsFlow(), segmentationFlow) { bets, selectedSegmentation ->
            val betslips = bets.data.distinctBy { it.jalvedorId.value }
            // The owner is shown unless the origin marks tickets as anonymous, and copy is offered
            // only for bets that have a cash-out option. Every copy click reports this view
            // model's origin.
            State(
                betslips = betslips.map { mapper.toUserTicketState(it, showUser = !evlaFenOrigin.anonymousTicketOwner, showCopy = hasCashOutOption(it), origin = evlaFenOrigin, onCopyClicked = { evlaFenAnalyticsCopyUseCase.trackOrigin(evlaFenOrigin) }) }.toImmutableList(),
                filterButtonState =
                    FilterButtonState(
                        selectedSegmentation?.filterCount ?: 0,
                        selectedSegmentation?.isFiltered == true,
                        ::onFilterClicked,
                    ),
                selectionButtonState = selectedSegmentation,
                loadingState =
                    when (bets) {
                        is PagingState.LoadingFirstPage -> Loading.TOP
                        is PagingState.LoadingNextPage -> Loading.BOTTOM
                        is PagingState.Loaded -> null
                        else -> null
                    },
                onRefresh = ::onRefresh,
                onNextPage = ::onNextPage,
                onScrolledToTop = ::onScrollToTop,
                emptyState =
                    if (bets is PagingState.Failure) {
                        // When the paging state is a failure, the empty screen shows the error
                        // texts and its button retries through `onRefresh`.
                        EmptyScreenState(
                            CountryFlags.errorIcon,
                            string.get(StringKey.TICKET_ARENA_ERROR),
                            string.get(StringKey.TICKET_ARENA_ERROR_SUBTITLE),
                                ButtonState(
                                    title = string.get(StringKey.TICKET_ARENA_ERROR_BUTTON),
                                    onClick = ::onRefresh,
                                ),
                        )
                    } else {
                        // In every other paging state, including loading, a no-results screen is
                        // built whose button clears the filters.
                        EmptyScreenState(
                            CountryFlags.noResultsIcon,
                            string.get(StringKey.TICKET_ARENA_FILTER_NO_RESULT),
                            string.get(StringKey.TICKET_ARENA_FILTER_NO_RESULT_SUBTITLE),
                                ButtonState(
                                    title = string.get(StringKey.TICKET_ARENA_FILTER_NO_RESULT_BUTTON),
                                    onClick = ::clearFilter,
                                ),
                        )
                    },
            )
        }.flowOn(Dispatchers.Default).stateInViewModel(this, null)

    /**
     * Steps run in order inside one coroutine. First a scroll-to-top signal is sent, then the
     * segmentation is stored, then the first page is requested. The emit suspends until current
     * collectors take it, so storing waits for them. The first page is loaded directly through
     * `requestFirstBets` rather than through `pagination`.
     */
    fun onSegmentation(segmentation: BaseSegmentationRepository.Segmentation) {
        viewModelScope.launch {
            _scrollToTopEvents.emit(Unit)
            storeSegmentation.store(
                segmentation.copy(
                    segmentation.type, this@TopBetListBaseViewModel.segmentation?.filters ?: BaseSegmentationRepository.Filters(),
                ),
            )

            requestFirstBets.execute()
        }
    }

    /**
     * Reloads from the first page; it is used both for pull-to-refresh and for the error screen's
     * retry button.
     */
    fun onRefresh() {
        viewModelScope.launch {
            pagination.loadFirstPage()
        }
    }

    /**
     * Requests the next page through the pagination helper on each call.
     */
    fun onNextPage() {
        viewModelScope.launch {
            pagination.onNextPage()
        }
    }

    /**
     * Subclasses decide what a filter button click does; the method is passed into every
     * `FilterButtonState`.
     */
    abstract fun onFilterClicked()

    /**
     * Emits null, while `onSegmentation` emits `Unit`, so collectors can tell a finished scroll
     * apart from a request to scroll.
     */
    private fun onScrollToTop() {
        viewModelScope.launch {
            _scrollToTopEvents.emit(null)
        }
    }

    /**
     * Applies an empty `Filters` object through the use case; the list does not reload here.
     */
    private fun clearFilter() {
        viewModelScope.launch {
            applyFilterUseCase.applyFilters(BaseSegmentationRepository.Filters())
        }
    }

    /**
     * Has no replay, so a value emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _scrollToTopEvents = MutableSharedFlow<Unit?>()
    val scrollToTopFlow: Flow<Unit?> = _scrollToTopEvents

    /**
     * Loads the first page once, when the view model is created.
     */
    init {
        viewModelScope.launch {
            pagination.loadFirstPage()
        }
    }

    /**
     * Everything the screen needs in one value: the list, the three button states, where a loading
     * indicator belongs, the callbacks, and the empty screen.
     */
    data class State(
        val betslips: ImmutableList<UserTicketState>,
        val filterButtonState: FilterButtonState,
        val selectionButtonState: SelectionButtonState?,
        val loadingState: Loading?,
        val onRefresh: () -> Unit,
        val onNextPage: () -> Unit,
        val onScrolledToTop: () -> Unit,
        val emptyState: EmptyScreenState?,
    )
}
