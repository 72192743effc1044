/*
 * Builds the state of a paged, filterable history list of jalvedor items, with optional single or
 * multiple selection for sharing and an early cash-out dialog. One combined flow turns the history
 * result, login state, active filters and current selection into a single JalvedorListState. It is
 * computed on Dispatchers.Default and held in a StateFlow that starts as loading. Refresh and
 * next-page calls launch use cases and ignore their return values, so the list changes only when
 * observeJalvedorHistory emits. Dialog and snackbar states are separate flows that the cash-out
 * callbacks set and clear.
 */
package fortuna.feature.jalvedorHistory.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedorHistory.data.usecase.GetJalvedorHistory
import fortuna.core.jalvedorHistory.data.usecase.LoadJalvedorHistoryNextPage
import fortuna.core.jalvedorHistory.data.usecase.ObserveJalvedorHistory
import fortuna.core.jalvedorHistory.data.usecase.UpdateJalvedorHistory
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.utils.stateInViewModel
import melnotro.jalvedor.JalvedorHistoryCardItem
import melnotro.jalvedor.JalvedorHistoryFormatter
import melnotro.jalvedor.ConfirmSelectionButtonState
import melnotro.jalvedor.TicketMapper
import melnotro.cashout.CashOutMessageMapper
import melnotro.cashout.CashOutState2 as CashOutState
import melnotro.jalvedor.filter.ResetFilterAction as ClearFilterUseCase
import melnotro.jalvedor.filter.FilterFlowUseCase as ObserveFilterUseCase
import melnotro.icons.Icons
import melnotro.localisation.LocalisationManager as StringUseCase
import app.jalvedor.history.JalvedorHistoryActions
import app.result.Result2 as DataResult
import melnotro.userstate.StateSupplier as ObserveIsUserLoggedIn

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * selectionMode and filterType are fixed for the lifetime of an instance, so selectability and the
 * filter opened by openFilter never change after construction.
 */
class JalvedorHistoryViewModel(
    private val jalvedorHistoryScreenStateMapper: JalvedorHistoryFormatter,
    private val getJalvedorHistory: GetJalvedorHistory,
    private val updateJalvedorHistory: UpdateJalvedorHistory,
    private val loadJalvedorHistoryNextPage: LoadJalvedorHistoryNextPage,
    private val observeIsUserLoggedIn: ObserveIsUserLoggedIn,
    private val observeJalvedorHistory: ObserveJalvedorHistory,
    private val observeFilterUseCase: ObserveFilterUseCase,
    private val clearFilterUseCase: ClearFilterUseCase,
    private val jalvedorNavigation: JalvedorHistoryActions,
    private val stringUseCase: StringUseCase,
    private val snackbarStateMapper: CashOutMessageMapper,
    private val selectionMode: SelectionMode,
    private val filterType: FilterType,
) : ViewModel() {
    /**
     * Holds the running next-page load so that a new request can cancel it, which keeps at most
     * one such load active.
     */
    private var nextPageJob: Job? = null
    /**
     * Keeps items in the order they were added; in SINGLE mode it holds zero or one item.
     */
    private val selectedItems = MutableStateFlow<List<JalvedorHistoryCardItem>>(emptyList())
    private val dialogState = MutableStateFlow<EarlyCashOutState?>(null)
    val dialogStateFlow: StateFlow<EarlyCashOutState?> = dialogState
    private val snackbarState = MutableStateFlow<CashOutOverlayState?>(null)
    val snackbarStateFlow: StateFlow<CashOutOverlayState?> = snackbarState

    /**
     * Recomputed whenever login or filters change: logged in with two active filters gives
     * FILTERED, logged in with none gives DEFAULT, and logged out gives HIDDEN whatever the
     * filters are.
     */
    private val filterButtonState =
        observeIsUserLoggedIn().combine(
            observeFilterUseCase.filterFlow,
        ) { isLoggedIn, filters ->
            when {
                isLoggedIn && filters.hasActiveFilters() ->
                    FilterButtonState.FILTERED

                isLoggedIn ->
                    FilterButtonState.DEFAULT

                else -> FilterButtonState.HIDDEN
            }
        }

    /**
     * The when branches are tested in order and the first match wins, so the order sets priority
     * between overlapping cases.
     */
    private val state =
        combine(
            observeJalvedorHistory(),
            observeIsUserLoggedIn(),
            observeFilterUseCase.filterFlow,
            selectedItems,
        ) { result, isLoggedIn, filters, selected ->
            when {
                // Login is checked first, so a logged-out user sees the lock error even if an
                // earlier successful result is still being emitted.
                !isLoggedIn -> {
                    JalvedorListState.ErrorState(
                        Icons.LOCK,
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN),
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN_DESCRIPTION),
                        ButtonState(
                                title = stringUseCase.get(StringKey.CLIENT_LOGIN),
                                onClick = {
                                    jalvedorNavigation.retry()
                                },
                            ),
                    )
                }

                result is DataResult.Success && result.value.betslips.isNotEmpty() -> {
                    val betslips =
                        result.value.betslips.map {
                            // Items are rendered as selectable in both SINGLE and MULTISELECT
                            // modes.
                            jalvedorHistoryScreenStateMapper.toJalvedorItem(it, selectionMode != SelectionMode.NONE)
                        }
                    // The count text is formatted on every emission, even when no confirm button
                    // will be built.
                    val selectedCount =
                        stringUseCase.format(
                            StringKey.JALVEDOR_HISTORY_SHARE_SELECTED_COUNT,
                            selected.size,
                        )
                    val shareText = stringUseCase.get(StringKey.JALVEDOR_HISTORY_SHARE_SHARE_BUTTON)
                    JalvedorListState.LoadedState(
                        betslips,
                        selected,
                        if (selectionMode != SelectionMode.NONE) {
                                // Only selection modes get a confirm button; its share text is
                                // null while nothing is selected. With 0 selected it shows just
                                // the count text, and with 2 selected it shows the count plus the
                                // share label.
                                ConfirmSelectionButtonState(
                                    Icons.SHARE,
                                    selectedCount,
                                    if (selected.isEmpty()) null else shareText,
                                )
                            } else {
                                null
                            },
                        result.value.hasMorePages,
                    )
                }

                // Reached only for an empty success with active filters. The button resets the
                // filters, and the new filter value then triggers the refresh in init.
                result is DataResult.Success && filters.hasActiveFilters() -> {
                    JalvedorListState.ErrorState(
                        Icons.FILTER_EMPTY,
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS),
                        stringUseCase.get(
                                StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_DESCRIPTION,
                            ),
                        ButtonState(
                                title =
                                    stringUseCase.format(
                                        StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_ACTION,
                                        filters.countActiveFilters(),
                                    ),
                                onClick = { viewModelScope.launch { clearFilterUseCase.resetFilter() } },
                            ),
                    )
                }

                // An empty list in selection mode shows only a title, with no description and no
                // button.
                result is DataResult.Success && selectionMode != SelectionMode.NONE -> {
                    JalvedorListState.ErrorState(
                        Icons.EMPTY,
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS),
                        null,
                        null,
                    )
                }

                result is DataResult.Success -> {
                    JalvedorListState.ErrorState(
                        Icons.EMPTY,
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS),
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS_DESCRIPTION),
                        ButtonState(
                                title = stringUseCase.get(StringKey.JALVEDOR_HISTORY_GO_TO_HOME_PAGE),
                                onClick = { jalvedorNavigation.reset() },
                            ),
                    )
                }

                // A failure caused by cancellation matches no branch and falls to else, so it
                // shows loading instead of an error; any other result that is not a Success also
                // shows loading.
                result is DataResult.Failure && result.exception !is CancellationException -> {
                    JalvedorListState.ErrorState(
                        Icons.ERROR,
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED),
                        stringUseCase.get(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED_DESCRIPTION),
                        ButtonState(
                                title = stringUseCase.get(StringKey.JALVEDOR_HISTORY_RELOAD),
                                onClick = { onRefresh() },
                            ),
                    )
                }

                else -> JalvedorListState.LoadingState.INSTANCE
            }
        }.flowOn(Dispatchers.Default).stateInViewModel(
            this,
            JalvedorListState.LoadingState.INSTANCE,
        )

    /**
     * combine emits only after both flows have a value, then again on each change of either. Every
     * emission while logged in launches onRefresh, and logging out launches nothing.
     */
    init {
        // Reload the history whenever the login state or the filter changes while logged in
        observeIsUserLoggedIn()
            .combine(observeFilterUseCase.filterFlow) { isUserLoggedIn, _ -> if (isUserLoggedIn) onRefresh() }
            .launchIn(viewModelScope)
    }

    fun getState() = state

    fun getFilterButtonState() = filterButtonState

    /**
     * Takes a snapshot of the selection at call time and converts it to ticket models; later
     * selection changes do not affect the returned list.
     */
    fun getSelectedBetslips() = ArrayList(TicketMapper.toTicketModels(selectedItems.value))

    /**
     * Cancelling first means rapid repeated calls do not pile up concurrent page loads; only the
     * latest one runs to completion.
     */
    fun loadNextPage() {
        nextPageJob?.cancel()
        nextPageJob =
            viewModelScope.launch {
                loadJalvedorHistoryNextPage()
            }
    }

    fun toggleSelection(item: JalvedorHistoryCardItem) {
        when (selectionMode) {
            SelectionMode.SINGLE -> {
                // Tapping the selected item clears the selection, and tapping any other item
                // replaces it.
                if (selectedItems.value.contains(item)) {
                    selectedItems.value = selectedItems.value - item
                } else {
                    selectedItems.value = listOf(item) // Only keep one item
                }
            }

            SelectionMode.MULTISELECT -> {
                // Items are compared with contains and removed with minus, so both rely on the
                // item's equality.
                if (selectedItems.value.contains(item)) {
                    selectedItems.value = selectedItems.value - item
                } else {
                    selectedItems.value = selectedItems.value + item
                }
            }

            // Without a selection mode, a tap opens the jalvedor instead of changing the selection.
            SelectionMode.NONE -> {
                jalvedorNavigation.selectItem(item.id, item.numberHashed)
            }
        }
    }

    fun onEarlyCashOutClicked(item: JalvedorHistoryCardItem) {
        // The dialog is given ::dismissDialog so it can clear dialogState itself without a result.
        dialogState.value =
            EarlyCashOutState.EarlyCashOut(
                item.numberHashed,
                TicketMapper.toTicketItem(item),
                ::dismissDialog,
            )
    }

    fun onEarlyCashOutResult(state: CashOutState) {
        // The dialog is closed for every outcome. Only a successful cash-out refreshes that
        // jalvedor in the history.
        dialogState.value = null
        if (state is CashOutState.Success) {
            viewModelScope.launch {
                // Runs after the dialog has already been cleared, so the history update does not
                // hold the dialog open.
                updateJalvedorHistory(state.jalvedorNumber)
            }
        }
        // The snackbar is set only when the mapper returns a message; otherwise any earlier
        // snackbar state stays as it was.
        snackbarStateMapper.toMessage(state)?.let {
            snackbarState.value = CashOutOverlayState.CashOutOverlay(it, false)
        }
    }

    fun dismissDialog() {
        dialogState.value = null
    }

    fun openFilter() {
        jalvedorNavigation.applyFilter(filterType)
    }

    /**
     * Unlike loadNextPage, each call starts a new coroutine without cancelling earlier ones. It is
     * called from init and from the reload button in the failure state.
     */
    fun onRefresh() {
        viewModelScope.launch {
            getJalvedorHistory()
        }
    }
}
