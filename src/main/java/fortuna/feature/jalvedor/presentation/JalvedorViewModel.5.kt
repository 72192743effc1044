package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.withLoading
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor4.JalvedorContext
import melnotro.payment.PaymentKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel(
    private val jalvedorMapper: JalvedorStateMapper,
    private val jalvedorContext: JalvedorContext,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val otpGetUrlUseCase: OtpGetUrlUseCase,
    private val resultMapper: JalvedorResultMapper,
) : ViewModel() {
    private val isRetail: MutableStateFlow<Boolean>
    private val paymentKindLoading: MutableStateFlow<Boolean>
    private val prepareLoading: MutableStateFlow<Boolean>
    private val bottomSheetState: MutableStateFlow<JalvedorDialogState?> = MutableStateFlow(null)
    val currentJalvedor: StateFlow<JalvedorData?>
    var clientId: String? = null

    fun onMessageRemoveClicked(message: JalvedorMessage): Job = viewModelScope.launch {
        jalvedorInteractor.removeMessage(message)
    }

    fun onOtpResult(success: Boolean) {
        if (success) {
            // Acceptance resumes only on success, with bonuses on and whatever currentJalvedor
            // holds at that moment, possibly null.
            acceptFlow(currentJalvedor.value, true, clientId)
        }
    }

    fun onPay(jalvedor: JalvedorData, amount: Double, useBonuses: Boolean) {
        ifLoggedIn {
            acceptFlow(jalvedor, useBonuses, clientId)
        }
    }

    fun onPaymentKind(jalvedor: JalvedorData, paymentKind: PaymentKind, onResult: (PaymentKind) -> Unit) {
        executionFlow { jalvedorInteractor.loadPaymentKinds() }
            .flowOn(Dispatchers.IO)
            .withLoading(paymentKindLoading)
            .onEach { result ->
                if (result is ExecutionResult.Success) {
                    // onResult receives the kind passed in, and only after loadPaymentKinds
                    // succeeds.
                    onResult(paymentKind)
                }
            }
            .launchIn(viewModelScope)
    }

    fun onPrepare() {
        val jalvedor = jalvedorInteractor.jalvedor.value
        // Without a jalvedor that has an id, nothing runs: no loading flag, no request, no sheet.
        if (jalvedor != null && jalvedor.jalvedorId != null) {
            executionFlow { jalvedorInteractor.prepareJalvedor() }
                .flowOn(Dispatchers.IO)
                .withLoading(prepareLoading)
                .onEach { result ->
                    when (result) {
                        is ExecutionResult.Success -> {
                            // onEach suspends here for 1 s before the result sheet is set; the
                            // collector runs in viewModelScope, so clearing the scope during the
                            // wait shows no sheet.
                            delay(1000L)
                            bottomSheetState.value = JalvedorDialogState.Result(
                                resultMapper.successContent(
                                    result.value,
                                    overaskData,
                                    {
                                        // Retry closes the sheet first, then calls onPrepare
                                        // again, which re-checks the jalvedor id.
                                        cancelDialog()
                                        onPrepare()
                                    },
                                    { onShowBranches() },
                                    { data: JalvedorData, overask: OveraskData -> onShareToEvlaFen(data, overask) },
                                    { templateData: JalvedorTemplateData -> onRecreateClicked(templateData) },
                                )
                            )
                        }

                        is ExecutionResult.Error -> {
                            delay(1000L)
                            bottomSheetState.value = JalvedorDialogState.Result(
                                resultMapper.errorContent(errorMessage(result)) { onPrepare() }
                            )
                        }

                        else -> bottomSheetState.value = JalvedorDialogState.Result(resultMapper.genericErrorContent())
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun onRecreateClicked(jalvedorTemplateData: JalvedorTemplateData): Job = viewModelScope.launch {
        // Cancels dialogJob and clears the sheet, then waits 500 ms before navigating; the same
        // order is used for branches and overask recreation.
        dialogJob?.cancel()
        cancelDialog()
        delay(500L)
        navigator.openRecreateJalvedor(jalvedorTemplateData)
    }

    fun onRecreateClicked(overaskData: OveraskData): Job = viewModelScope.launch {
        dialogJob?.cancel()
        cancelDialog()
        delay(500L)
        navigator.openRecreateOverask(overaskData)
    }

    fun onRetailSwitchClicked(value: Boolean) {
        // The flag changes at once; setRetail then runs on IO, and its outcome never writes back
        // to isRetail.
        isRetail.update { value }
        viewModelScope.launch(Dispatchers.IO) {
            jalvedorInteractor.setRetail(value)
        }
    }

    fun onSelection(state: SelectionButtonState) {
        // Closing the selection sheet also triggers refresh().
        bottomSheetState.value = JalvedorDialogState.Selection(state) {
            cancelDialog()
            refresh()
        }
    }

    fun onSettings() {
        ifLoggedIn {
            bottomSheetState.value = JalvedorDialogState.Settings { cancelDialog() }
        }
    }

    fun onShareToEvlaFen(jalvedor: JalvedorData, overaskData: OveraskData): Job = viewModelScope.launch {
        cancelDialog()
        navigator.openEvlaFenShare(jalvedor, overaskData)
    }

    fun onShowBranches(): Job = viewModelScope.launch {
        dialogJob?.cancel()
        cancelDialog()
        delay(500L)
        navigator.openBranches()
    }
}
