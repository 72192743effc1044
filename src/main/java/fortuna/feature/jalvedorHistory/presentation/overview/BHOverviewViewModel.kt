/*
 * Builds the screen state for a paged history list by combining the loaded overview result, the
 * login flag, the active filter and the user's current selection into a single StateFlow. Login or
 * filter changes trigger a reload through the init block, while paging, early cash out and refresh
 * actions start use cases in viewModelScope. The resulting data comes back only through
 * observeBHOverview, never through the return values of those calls. Dialog and snackbar state
 * live in separate flows that the UI reads alongside the main state. The selection mode decides
 * whether item taps change the selection or navigate to a detail screen.
 */
package fortuna.feature.jalvedorHistory.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedorHistory.data.usecase.GetJalvedorHistory
import fortuna.core.jalvedorHistory.data.usecase.LoadBHOverviewNextPage
import fortuna.core.jalvedorHistory.data.usecase.ObserveBHOverview
import fortuna.core.jalvedorHistory.data.usecase.UpdateJalvedorHistory
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.utils.toStateFlow

import melnotro.earlycashout.EarlyCashOutSnackbarStateMapper
import melnotro.earlycashout.EarlyCashOutState
import melnotro.filter.ClearJalvedorHistoryFilterUseCase
import melnotro.filter.ObserveJalvedorHistoryFilterUseCase
import kotlinx.coroutines.Dispatchers
import melnotro.navigation.JalvedorNavigation
import melnotro.overview.BHOFooterState
import melnotro.overview.BHOItemState
import melnotro.overview.BHOScreenStateMapper
import melnotro.overview.toEarlyCashOutData
import melnotro.overview.toShareData
import melnotro.resources.BHOIcons
import melnotro.result.LoadResult
import melnotro.strings.StringUseCase
import melnotro.user.ObserveIsUserLoggedIn

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class BHOverviewViewModel(
    private val bhoScreenStateMapper: BHOScreenStateMapper,
    private val getJalvedorHistory: GetJalvedorHistory,
    private val updateJalvedorHistory: UpdateJalvedorHistory,
    private val loadBHOverviewNextPage: LoadBHOverviewNextPage,
    private val observeIsUserLoggedIn: ObserveIsUserLoggedIn,
    private val observeBHOverview: ObserveBHOverview,
    private val observeFilterUseCase: ObserveJalvedorHistoryFilterUseCase,
    private val clearFilterUseCase: ClearJalvedorHistoryFilterUseCase,
    private val jalvedorNavigation: JalvedorNavigation,
    private val stringUseCase: StringUseCase,
    private val snackbarStateMapper: EarlyCashOutSnackbarStateMapper,
    private val selectionMode: SelectionMode,
    private val filterType: FilterType,
) : ViewModel() {
    /**
     * Holds the pending next-page request so that a newer call can cancel it.
     */
    private var loadNextPageJob: Job? = null
    /**
     * Is one of the inputs combined into state, so every assignment here rebuilds the screen
     * state, including the footer's selected count.
     */
    private val selectedItems = MutableStateFlow<List<BHOItemState>>(emptyList())
    private val mutableDialogState = MutableStateFlow<BHOverviewDialogState?>(null)
    val dialogState: StateFlow<BHOverviewDialogState?> = mutableDialogState
    private val mutableSnackbarState = MutableStateFlow<BHOverviewSnackbarState?>(null)
    val snackbarState: StateFlow<BHOverviewSnackbarState?> = mutableSnackbarState
    /**
     * Emits only after both flows have emitted. FILTERED needs login plus an active filter. Logged
     * out always gives HIDDEN, whatever the filter is.
     */
    val filterButtonState: Flow<FilterButtonState> =
        combine(
            observeIsUserLoggedIn(),
            observeFilterUseCase(),
        ) { isLoggedIn, filter ->
            when {
                isLoggedIn && filter.isFiltered -> FilterButtonState.FILTERED
                isLoggedIn -> FilterButtonState.DEFAULT
                else -> FilterButtonState.HIDDEN
            }
        }
    /**
     * Emits nothing until all four inputs have emitted at least once, so the UI sees the Loading
     * default until then. The when branches are checked top to bottom, and the first match wins.
     */
    val state =
        combine(
            observeBHOverview(),
            observeIsUserLoggedIn(),
            observeFilterUseCase(),
            selectedItems,
        ) { result, isLoggedIn, filter, selected ->
            if (!isLoggedIn) {
                // Returning early means a logged-out user never sees cached tickets or a load
                // error.
                return@combine BHOverviewState.Message(
                    type = BHOIcons.notLoggedIn,
                    label = stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN),
                    description = stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_NOT_LOGGED_IN_DESCRIPTION),
                    buttonState =
                        ButtonState(
                            title = stringUseCase(StringKey.CLIENT_LOGIN),
                            onClick = { jalvedorNavigation.openLogin() },
                        ),
                )
            }

            // Any result other than Success becomes null here, so the branches below that test
            // tickets handle only loaded data.
            val tickets =
                result as? LoadResult.Success

            when {
                // The mapper's flag is true whenever selection is enabled, so items can render as
                // selectable. The footer exists only in a selection mode. Its share button label
                // stays null until at least one item is selected; with three selected, the share
                // label is formatted with 3.
                tickets != null && tickets.data.betslips.isNotEmpty() ->
                    BHOverviewState.Content(
                        betslips =
                            tickets.data.betslips.map { bhoScreenStateMapper.mapItem(it, selectionMode != SelectionMode.NONE) },
                        selectedItems = selected,
                        footer =
                            BHOFooterState(
                                type = BHOIcons.share,
                                shareLabel =
                                    stringUseCase(
                                        StringKey.JALVEDOR_HISTORY_SHARE_SELECTED_COUNT,
                                        selected.size,
                                    ),
                                shareButtonLabel =
                                    stringUseCase(StringKey.JALVEDOR_HISTORY_SHARE_SHARE_BUTTON)
                                        .takeIf { selected.isNotEmpty() },
                            ).takeIf { selectionMode != SelectionMode.NONE },
                        hasMorePages = tickets.data.hasMorePages,
                    )
                // An empty result with a filter applied offers to clear the filter. With two
                // active filters, the action title is formatted with 2.
                tickets != null && filter.isFiltered ->
                    BHOverviewState.Message(
                        type = BHOIcons.filterNoTickets,
                        label = stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS),
                        description =
                            stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_DESCRIPTION),
                        buttonState =
                            ButtonState(
                                title =
                                    stringUseCase(
                                        StringKey.JALVEDOR_HISTORY_ERROR_FILTER_NO_TICKETS_ACTION,
                                        filter.activeFilterCount,
                                    ),
                                onClick = { viewModelScope.launch {
                                    // Clearing the filter changes observeFilterUseCase, which
                                    // triggers a reload through the init block.
                                    clearFilterUseCase()
                                } },
                            ),
                    )
                // In selection mode an empty list shows a bare message with no navigation button.
                tickets != null && selectionMode != SelectionMode.NONE ->
                    BHOverviewState.Message(
                        type = BHOIcons.noTickets,
                        label = stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS),
                        description = null,
                        buttonState = null,
                    )
                tickets != null ->
                    BHOverviewState.Message(
                        type = BHOIcons.noTickets,
                        label = stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS),
                        description =
                            stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_NO_TICKETS_DESCRIPTION),
                        buttonState =
                            ButtonState(
                                title = stringUseCase(StringKey.JALVEDOR_HISTORY_GO_TO_HOME_PAGE),
                                onClick = jalvedorNavigation::changeNavFragmentToHomepage,
                            ),
                    )
                // A failure caused by cancellation falls through to Loading instead of showing the
                // reload prompt.
                result is LoadResult.Failure && result.error !is CancellationException ->
                    BHOverviewState.Message(
                        type = BHOIcons.loadFailed,
                        label = stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED),
                        description =
                            stringUseCase(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED_DESCRIPTION),
                        buttonState =
                            ButtonState(
                                title = stringUseCase(StringKey.JALVEDOR_HISTORY_RELOAD),
                                onClick = ::onRefresh,
                            ),
                    )
                else -> BHOverviewState.Loading
            }
        }
            .flowOn(Dispatchers.IO)
            .toStateFlow(
                viewModel = this@BHOverviewViewModel,
                defaultState = BHOverviewState.Loading,
            )

    /**
     * Takes a snapshot of the current selection as a new ArrayList, so later taps do not change
     * the returned list.
     */
    fun getSelectedItems() = ArrayList(selectedItems.value.toShareData())

    /**
     * Fires once both flows have emitted, which covers the initial load when the user is already
     * logged in, and again on each change of either flow.
     */
    init {
        // Reload the history whenever the login state or the filter changes.
        combine(observeIsUserLoggedIn(), observeFilterUseCase()) { isLoggedIn, _ ->
            if (isLoggedIn) onRefresh()
        }.launchIn(viewModelScope)
    }

    fun dismissDialog() {
        mutableDialogState.value = null
    }

    /**
     * Cancelling first means repeated calls, for example from fast scrolling, leave only the most
     * recent request running.
     */
    fun loadNextPage() {
        loadNextPageJob?.cancel()
        loadNextPageJob =
            viewModelScope.launch {
                loadBHOverviewNextPage()
            }
    }

    fun onItemClicked(item: BHOItemState) {
        when (selectionMode) {
            // A tap on the already selected item clears the selection; any other tap replaces it.
            // With [A], tapping B gives [B] and tapping A gives [].
            SelectionMode.SINGLE -> {
                if (item in selectedItems.value) {
                    selectedItems.value = selectedItems.value - item
                } else {
                    selectedItems.value = listOf(item)
                }
            }
            // Toggles membership through the item's equality. With [A, B], tapping A gives [B];
            // tapping C then gives [B, C].
            SelectionMode.MULTISELECT -> {
                if (item in selectedItems.value) {
                    selectedItems.value = selectedItems.value - item
                } else {
                    selectedItems.value = selectedItems.value + item
                }
            }
            // With selection disabled, a tap opens the detail screen instead of touching
            // selectedItems.
            SelectionMode.NONE -> {
                jalvedorNavigation.openJalvedorDetail(item.ticketKind, item.ticketId)
            }
        }
    }

    /**
     * The dialog's dismiss callback clears the same flow that dismissDialog clears.
     */
    fun onEarlyCashOutClicked(item: BHOItemState) {
        mutableDialogState.value =
            BHOverviewDialogState.EarlyCashOut(
                event = item.ticketId,
                data = item.toEarlyCashOutData(),
                dismiss = { dismissDialog() },
            )
    }

    /**
     * The dialog is closed before any follow-up, so it disappears whatever the outcome.
     */
    fun onEarlyCashOutResult(state: EarlyCashOutState) {
        mutableDialogState.value = null
        (state as? EarlyCashOutState.Success)?.let {
            // Only a successful cash out refreshes that single ticket, keyed by its id.
            viewModelScope.launch {
                updateJalvedorHistory(it.ticketId)
            }
        }
        // A snackbar is shown only when the mapper returns a value; otherwise the previous
        // snackbar state stays as it was.
        snackbarStateMapper(state)?.let {
            mutableSnackbarState.value =
                BHOverviewSnackbarState.EarlyCashOutResult(it)
        }
    }

    fun openFilter() {
        jalvedorNavigation.openFilter(filterType)
    }

    /**
     * Serves as the reload action for the failure message and for the login and filter trigger in
     * init.
     */
    fun onRefresh() {
        viewModelScope.launch {
            getJalvedorHistory()
        }
    }
}
