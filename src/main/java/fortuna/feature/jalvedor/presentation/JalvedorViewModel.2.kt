package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.withProgress
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.exceptions.ApiException
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import melnotro.jalvedor4.JalvedorContext
import melnotro.jalvedor4.ListOfErrors
import melnotro.betslipmodel.TicketData
import melnotro.jalvedor.settings.ActionHandler
import melnotro.jalvedor.settings.JalvedorView
import melnotro.errorhandling.handleApiError
import melnotro.localisation.LocalisationManager
import melnotro.network.toErrorList
import melnotro.numbers.NumberFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorMapper: JalvedorContext,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val localiser: LocalisationManager,
    private val loginNavigator: JalvedorView,
    private val otpGetUrlUseCase: OtpGetUrlUseCase,
    private val configuration: Configuration,
    private val resultMapper: JalvedorResultMapper,
    private val amountFormatter: NumberFormatter,
    private val actionDispatcher: ActionHandler
) : ViewModel() {

    private var bonusErrorsJob: Job? = null
    private var ticket: TicketData? = null
    private var pendingId: String? = null
    private var selectedIndex: Int = 0
    private var params: Params? = null

    private val bonusErrors: MutableStateFlow<ListOfErrors?>
    private val bonusTabState: MutableStateFlow<BonusTab?>
    private val jalvedorCount: MutableStateFlow<Int>

    private val brand: Brand

    val state: MutableStateFlow<*>
    val isStakeEditing: MutableStateFlow<Boolean>

    private val clearProgress: MutableStateFlow<Boolean>
    private val openBetsState: MutableStateFlow<*>
    private val amountChannel: MutableStateFlow<*>
    private val errorsState: MutableStateFlow<*>
    private val bottomSheetState: MutableStateFlow<*>
    private val bonusMessageState: MutableStateFlow<*>
    private val cashoutState: MutableStateFlow<*>
    private val acceptBonusProgress: MutableStateFlow<Boolean>

    val mainState: Flow<*>

    private val jalvedorState: MutableStateFlow<*>
    private val currencyState: MutableStateFlow<*>

    val messagesFlow: Flow<*>
    val navigationFlow: Flow<*>

    private val dialogState: MutableStateFlow<JalvedorDialogState?>

    val jalvedorResult: StateFlow<*>
    val eventFlow: Flow<*>

    private val historyIndexFlow: MutableStateFlow<*>

    val bonusState: StateFlow<*>
    val bonusErrorsState: StateFlow<*>
    private val accountState: StateFlow<*>

    private val bonusMessageStateFlow: MutableStateFlow<*>
    private val jalvedorHistoryFlow: MutableStateFlow<*>
    private val defaultSettingsFlow: MutableStateFlow<*>

    val confirmEvent: Flow<*>
    val closeEvent: Flow<*>
    val acceptBonusEvent: Flow<*>

    val selectionChangesHandlingState: StateFlow<*>
    val otpState: StateFlow<*>

    val effects: MutableSharedFlow<*>

    private fun clear() {
        // The clear call runs on IO while clearProgress reflects its progress. Because it is
        // launched in viewModelScope, it is cancelled when the ViewModel is cleared.
        executeAsFlow { jalvedorInteractor.clear() }
            .flowOn(Dispatchers.IO)
            .withProgress(clearProgress)
            .launchIn(viewModelScope)
    }

    private fun acceptBonus(bonusId: String) {
        // Only Success triggers a jalvedor refresh; Loading, Idle and Error are ignored here.
        // acceptBonusProgress is toggled by withProgress around the whole call.
        executeAsFlow { jalvedorInteractor.acceptBonus(bonusId) }
            .flowOn(Dispatchers.IO)
            .onEach { result ->
                when (result) {
                    is ExecutionResult.Loading -> Unit
                    is ExecutionResult.Success -> refreshJalvedor()
                    is ExecutionResult.Idle -> Unit
                    is ExecutionResult.Error -> Unit
                }
            }
            .withProgress(acceptBonusProgress)
            .launchIn(viewModelScope)
    }

    private fun getPrepareErrorTitle(error: ExecutionResult.Error): String {
        if (error.exception is ApiException) {
            val exception = error.exception
            // Only an ApiException reaches handleApiError, with its first listed error, or null
            // when the list is empty. Whatever the exception, the title returned is the same
            // localised prepare-error string.
            handleApiError((exception as ApiException).toErrorList().firstOrNull())
        }
        return localiser.getString(StringKey.BETSLIPCONTAINER_PREPARE_ERROR_TITLE)
    }

    private fun showListOfErrors(errors: ListOfErrors) {
        // The dialog clears itself from the state when dismissed
        dialogState.value = JalvedorDialogState.ErrorList(errors) {
            dialogState.value = null
        }
    }

    private fun onActivateBonus(bonusId: String, bonusName: String) {
        // This does not call acceptBonus directly. It opens the bonus detail with the ACTIVATE
        // action type.
        showBonusDetail(bonusId, bonusName, BonusDetailActionType.ACTIVATE)
    }
}
