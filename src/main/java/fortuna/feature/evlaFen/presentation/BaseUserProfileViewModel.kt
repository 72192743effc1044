/*
 * Loads one bettor's bets page by page and exposes them as a UI state flow. Construction starts
 * two coroutines in viewModelScope: one requests the first page, and the other maps every paging
 * state from the repository into UserProfileUiState. That mapping turns each item into a ticket
 * state and picks a loading position and an empty-screen state. onLoadNext and onRefresh launch
 * more paging calls, and their results arrive only through that collector. After a Loaded state
 * has been seen, initialLoadComplete makes later first-page loads show the indicator at the top
 * instead of the centre.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.evlafen.UserTicketState as JalvedorState
import melnotro.paging2.PagingRepository
import melnotro.feature.FeatureMarker as EvlaFenRepository
import melnotro.state.UserProfileUiState
import melnotro.userprofile.UserProfileArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * orderByWinnings sets both the request's sort order and whether copy is offered, so one instance
 * serves a single ordering.
 */
abstract class BaseUserProfileViewModel(
    private val orderByWinnings: Boolean,
    private val args: UserProfileArgs,
    private val userProfileBetsListRepository: EvlaFenRepository,
    private val jalvedorStateMapper: JalvedorStateMapper,
    private val emptyMapper: EmptyScreenMapper,
    private val evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
) : ViewModel() {
    // Becomes true once the first page has loaded.
    private var initialLoadComplete = false

    /**
     * Starts with no data and a top indicator, so the screen shows loading before the collector's
     * first emission.
     */
    private val mutableState = MutableStateFlow(
        UserProfileUiState(
            data = emptyList(),
            loading = Loading.TOP,
            emptyScreenState = emptyMapper.createEmptyState(),
        ),
    )

    /**
     * The three lambdas are, in order, the first-page request, the next-page request and the
     * source of paging states.
     */
    private val paginationDelegate = PaginationDelegate(
        {
            // Options are positional; besides the two ordering arguments, the only value set is a
            // one-element list with the profile's username. For example, orderByWinnings true
            // gives WINNINGS, and false gives STAKE.
            val options = JalvedorRequestOptions(
                null,
                orderByWinnings,
                if (orderByWinnings) {
                    JalvedorRequestOptions.OrderBy.WINNINGS
                } else {
                    JalvedorRequestOptions.OrderBy.STAKE
                },
                null, null, null, null, null, null, null, null, null, null, null, null,
                listOf(args.topBettor.username),
                null,
            )
            userProfileBetsListRepository.requestFirstPage(options)
        },
        { userProfileBetsListRepository.requestNextPage() },
        { @Suppress("UNCHECKED_CAST") (userProfileBetsListRepository.observe() as Flow<PagingRepository.PagingState<List<Jalvedor>>>) },
    )

    /**
     * Loading and collecting run in separate coroutines, so the first request does not wait for
     * the collector, which runs until the scope is cancelled.
     */
    init {
        viewModelScope.launch {
            paginationDelegate.loadFirstPage()
        }
        viewModelScope.launch {
            // Each branch keeps the data carried by the state, so after a Failure the loaded items
            // stay visible. Only Failure passes true to the empty-state mapper, and any other
            // state leaves the UI unchanged. For example, a first LoadingFirstPage gives CENTER,
            // while one after a refresh gives TOP.
            paginationDelegate.collectBets { paginationResult ->
                mutableState.update { current ->
                    when (paginationResult) {
                        is PagingRepository.PagingState.LoadingFirstPage ->
                            current.withContent(
                                data = paginationResult.data.toJalvedorState(),
                                loading = if (initialLoadComplete) Loading.TOP else Loading.CENTER,
                                emptyScreenState =
                                emptyMapper.createEmptyState(
                                    false,
                                    ::onRefresh,
                                ),
                            )

                        is PagingRepository.PagingState.LoadingNextPage ->
                            current.withContent(
                                data = paginationResult.data.toJalvedorState(),
                                loading = Loading.BOTTOM,
                                emptyScreenState =
                                emptyMapper.createEmptyState(
                                    false,
                                    ::onRefresh,
                                ),
                            )

                        is PagingRepository.PagingState.Loaded ->
                            current.withContent(
                                data = paginationResult.data.toJalvedorState(),
                                loading = null,
                                emptyScreenState =
                                emptyMapper.createEmptyState(
                                    false,
                                    ::onRefresh,
                                ),
                            )

                        is PagingRepository.PagingState.Failure ->
                            current.withContent(
                                data = paginationResult.data.toJalvedorState(),
                                loading = null,
                                emptyScreenState =
                                emptyMapper.createEmptyState(
                                    true,
                                    ::onRefresh,
                                ),
                            )

                        else -> current
                    }
                }
                // Set after the update, so the flag affects only later emissions. A Loaded after a
                // next page also sets it.
                if (paginationResult is PagingRepository.PagingState.Loaded) {
                    initialLoadComplete = true
                }
            }
            // This runs only if collectBets returns; by then the flag is normally already set.
            initialLoadComplete = true
        }
    }

    /**
     * Every jalvedor gets the same click action, which logs a copy event with the profile's origin;
     * the shared badge is never shown.
     */
    private fun List<Jalvedor>.toJalvedorState(): List<JalvedorState> =
        map {
            // showCopy is the inverse of orderByWinnings, so winnings-ordered lists get no copy
            // action. The click does nothing when the origin is null.
            jalvedorStateMapper.toUserTicketState(
                jalvedor = it,
                showUser = false,
                showCopy = !orderByWinnings,
                origin = args.evlaFenOrigin,
                onCopyClicked = { args.evlaFenOrigin?.let(evlaFenAnalyticsCopyUseCase::trackOrigin) },
            )
        }

    /**
     * The call returns at once, and new pages reach the UI only through the collector started in
     * init.
     */
    fun onLoadNext() {
        viewModelScope.launch {
            paginationDelegate.onNextPage()
        }
    }

    /**
     * Also given to every empty state as its action, so the empty or failure screen reruns the
     * first-page load.
     */
    fun onRefresh() {
        viewModelScope.launch {
            paginationDelegate.loadFirstPage()
        }
    }

    /**
     * Read-only view of mutableState, updated only by the collector.
     */
    val state: StateFlow<UserProfileUiState> = mutableState
}
