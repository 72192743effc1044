/*
 * Loads two things for one hashed number in parallel, a detail config and the detail record, and
 * turns them into one screen state. Each load starts from init inside viewModelScope, runs its
 * request on Dispatchers.IO, writes its success value into a private MutableStateFlow and reports
 * progress to its own tracker. The data flow waits for both values and builds a fixed list of
 * section items. The state flow then merges that list with the combined loading flag and the first
 * error, and picks Data, Loading2 or an Error with a message. The loaded detail is also exposed as
 * a read-only flow.
 */
package fortuna.feature.jalvedorHistory.presentation.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.ExecutionResult as JalvedorResult2
import fortuna.core.jalvedor.domain.anyLoading
import fortuna.core.jalvedor.domain.firstError
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.executionResultFlow as loadingState
import fortuna.core.jalvedor.domain.onSuccess as mapResult
import fortuna.core.jalvedor.domain.trackState as trackLoading
import fortuna.core.jalvedorHistory.data.JalvedorDetailResponseDto
import fortuna.core.brand.model.Brand
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.exceptions.ApiException
import fortuna.core.utils.stateInViewModel
import melnotro.apierror.toApiErrorDetails
import app.jalvedor.history.JalvedorDetailUseCase
import melnotro.jalvedor3.CombinedJalvedorHistoryDetailConfig
import app.brand.BrandProvider
import melnotro.callback.CallbackHelper
import melnotro.localisation.LocalisationManager
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class JalvedorHistoryDetailViewModel(
    loadBrand: BrandProvider,
    private val string: LocalisationManager,
    val hashedNumber: String,
    private val combinedJalvedorInteractor: JalvedorDetailUseCase,
    observeUserUseCase: FallbackStateAccessor
) : ViewModel() {

    private val brand: Brand = loadBrand.getBrand()

    /**
     * There is one tracker per load. The first is fed by the config request and the second by the
     * detail request, so each load reports progress and failure on its own.
     */
    private val isLoadingJalvedor = loadingState()
    private val isLoadingDetails = loadingState()
    /**
     * Holds the config from getDetailConfig. It stays null until that load succeeds, which keeps
     * data from emitting.
     */
    private val user = MutableStateFlow<CombinedJalvedorHistoryDetailConfig?>(null)
    private val jalvedorDetail = MutableStateFlow<JalvedorDetailResponseDto?>(null)
    /** The loaded detail, which the screen's sections draw. */
    val detail: StateFlow<JalvedorDetailResponseDto?> = jalvedorDetail

    /**
     * Both flows come from the two trackers. The state flow reads the first as a Boolean loading
     * flag and the second as a nullable Error, which it passes to errorMessage.
     */
    private val loadingCombined = anyLoading(isLoadingJalvedor, isLoadingDetails)
    private val loadingEither = firstError(isLoadingJalvedor, isLoadingDetails)
    private val errorMessageState = MutableStateFlow<JalvedorResult2.Error?>(null)
    val errorMessage: StateFlow<JalvedorResult2.Error?> = errorMessageState

    private val userState: StateFlow<UserState> = (observeUserUseCase.fallbackState() as StateFlow<UserState>).stateInViewModel(this, UserState.Guest.INSTANCE)

    val events = MutableSharedFlow<Unit>()

    /**
     * Stays Loading2 until both loads have succeeded, then holds Data.
     */
    private val data: StateFlow<JalvedorHistoryState>

    /**
     * This is what the screen renders. It starts as Loading2, and init picks each later value from
     * loading, error and data.
     */
    val state: StateFlow<JalvedorHistoryState>

    init {
        // Both requests start as soon as the view model is built, run concurrently and are
        // cancelled with viewModelScope. flowOn moves only the request to Dispatchers.IO. The
        // update and the tracking run downstream, in the collector's context.
        executionFlow { combinedJalvedorInteractor.getDetailConfig() }
            .flowOn(Dispatchers.IO)
            .mapResult { config -> user.update { config } }
            .trackLoading(isLoadingJalvedor)
            .launchIn(viewModelScope)

        // The detail is fetched by hashedNumber, and its result feeds jalvedorDetail and
        // isLoadingDetails.
        executionFlow { combinedJalvedorInteractor.getHistoryDetail(hashedNumber) }
            .flowOn(Dispatchers.IO)
            .mapResult { detail -> jalvedorDetail.update { detail } }
            .trackLoading(isLoadingDetails)
            .launchIn(viewModelScope)

        // Both sources start as null and are skipped until loaded, so Data comes only once both
        // loads complete; the rest of the item list is fixed.
        data = combine(user.filterNotNull(), jalvedorDetail.filterNotNull()) { user, jalvedorDetail ->

            JalvedorHistoryState.Data(
                isLoading = false,
                items = listOf(
                    JalvedorHistoryItem2.Header2(jalvedorDetail?.number.orEmpty()),
                    JalvedorHistoryItem2.Leg2,
                    JalvedorHistoryItem2.Bonuses,
                    JalvedorHistoryItem2.Financials2,
                    JalvedorHistoryItem2.SystemTicketBreakdown,
                    JalvedorHistoryItem2.TicketInfo,
                    JalvedorHistoryItem2.Buttons,
                    JalvedorHistoryItem2.EarlyCashout,
                    JalvedorHistoryItem2.Delete
                ).toImmutableList()
            )
        }.stateInViewModel(this, JalvedorHistoryState.Loading2)

        // The order of the branches matters. A Data value (both loads done) always wins and only
        // carries the combined loading flag. The loading and error states are reached only while
        // data is not Data.
        state = combine(
            loadingCombined,
            loadingEither,
            data
        ) { loadingBoth, errorEither, data ->
            when {
                data is JalvedorHistoryState.Data -> data.copy(isLoading = loadingBoth)
                loadingBoth -> JalvedorHistoryState.Loading2
                // Example: data is still Loading2, loadingBoth is false and the detail load
                // failed, so this branch yields an Error state. With no error, the else branch
                // passes Loading2 through.
                errorEither != null -> createErrorState(errorMessage(errorEither), ::reload)
                else -> data
            }
        }.stateInViewModel(this, JalvedorHistoryState.Loading2)
    }

    fun createErrorState(message: String, onReload: () -> Unit): JalvedorHistoryState.Error {
        return JalvedorHistoryState.Error(message)
    }

    fun reload(forceLive: Boolean = false) {

    }

    /**
     * Turns a failed load into the Error state's text. For an ApiException, the first error
     * detail, if any, goes to CallbackHelper.handle and the message stays empty. Any other
     * exception gets the localised generic title.
     */
    private fun errorMessage(result: JalvedorResult2.Error): String {
        return when (val exception = result.exception) {
            is ApiException -> {
                CallbackHelper.handle(exception.toApiErrorDetails().firstOrNull())
                ""
            }

            else -> genericErrorMessage()
        }
    }

    /**
     * Read from LocalisationManager on each call rather than stored when the view model is built.
     */
    private fun genericErrorMessage(): String =
        string.get(StringKey.BETSLIPCONTAINER_PREPARE_ERROR_TITLE)
}
