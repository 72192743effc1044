package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.handleLoading
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.model.jalvedor.OveraskStatus
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.core.brand.model.Brand
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor4.JalvedorContext
import melnotro.jalvedor4.orZero
import melnotro.numbers.NumberFormatter
import melnotro.stake.StakeAmount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel internal constructor(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorMapper: JalvedorContext,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val resultMapper: JalvedorResultMapper,
    private val amountFormatter: NumberFormatter,
    private val configurationProvider: Brand,
    private val loading: MutableStateFlow<Boolean>,
    private val navigationFlow: MutableStateFlow<Double>,
    private val jalvedorHistoryFlow: StateFlow<OveraskData?>,
    val state: StateFlow<AccountData>
) : ViewModel() {

    /**
     * Hides the dialog first and waits DELAY_DISMISS before selecting, so the selection never runs
     * while the dialog is still being dismissed.
     */
    fun onShowDetailClicked(jalvedorId: String, hashedNumber: String): Job =
        viewModelScope.launch {
            job?.cancel()
            hideDeleteDialog()
            delay(DELAY_DISMISS)

            stringProvider.selectItem(jalvedorId, hashedNumber)
        }

    fun onSuccessDialogDismissed() {
        viewModelScope.launch { getNavigationEvents().emit(Unit) }
    }

    /**
     * For example, " 1 250.5 " becomes 1250.5, while "12,5" fails to parse and is stored as 0.0.
     */
    fun setStake(stake: String) {
        // Whitespace is stripped before parsing; unparsable input counts as zero.
        val value = stake.filterNot { it.isWhitespace() }.toDoubleOrNull() ?: 0.0
        navigationFlow.update { value }
    }

    fun otpFlow(stake: Double) {
        executionResultFlow {
            val betId: String = jalvedorInteractor.getJalvedorId()
            setJalvedorCode(betId)
            otpUrlBuilder.buildOtpUrl(stake, betId)
        }.flowOn(Dispatchers.IO).handleLoading(loading).onSuccess {
            bonusesState.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * StateFlow hands its current value to a new collector, so the current value is both saved
     * once here and passed through applyOverask below.
     */
    private fun overaskStateSubscribe() {
        viewModelScope.launch {
            jalvedorHistoryFlow.value?.let {
                jalvedorInteractor.saveJalvedor(it)
            }
        }

        jalvedorHistoryFlow.onEach { value ->
            value?.let {
                applyOverask(it)
                // CLOSED and TIMED_OUT both only hide the dialog; statuses other than these three
                // get applyOverask alone.
                when (it.overaskStatus) {
                    OveraskStatus.RESTRICTED -> {
                        updateSlip(it)
                    }
                    OveraskStatus.CLOSED -> {
                        hideDeleteDialog()
                    }
                    OveraskStatus.TIMED_OUT -> {
                        hideDeleteDialog()
                    }
                    else -> {}
                }
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    private fun jalvedorAmountChangeSubscribe() {
        // The amount is always formatted to two fraction digits.
        jalvedorInteractor.getBonusFlow().map { it?.amount }.onEach { amount ->
            jalvedorStateFlow.update {
                it.copy(
                    amount = StakeAmount(
                        amountFormatter.formatInput(
                            decimal = amount.orZero(),
                            digits = FractionDigits.TWO,
                            limitFromCurrency = true
                        ),
                        null
                    )
                )
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    /**
     * Does nothing unless both arguments are non-null; the success sheet appears after a fixed
     * one-second loading pause.
     */
    private suspend fun processAcceptData(jalvedorData: JalvedorData?, value: OveraskData?) {
        value ?: return
        jalvedorData ?: return
        showLoadingDefault()
        delay(1_000L)
        showBottomSheetSuccess(jalvedorData, value, false)
        launchSuccessDialogCountdown()
    }

    /**
     * A null id becomes an empty string only for resolveBuyCall; buyWithBonus still receives the
     * nullable id, three seconds later.
     */
    private suspend fun bonusErrorResponseBehaviour(jalvedorID: String?, amount: String?) {
        resolveBuyCall(jalvedorID.orEmpty(), JalvedorAction.LoadingAction)
        delay(3_000)
        buyWithBonus(jalvedorID, amount)
    }

    companion object {
        private const val DELAY_DISMISS = 500L
    }
}
