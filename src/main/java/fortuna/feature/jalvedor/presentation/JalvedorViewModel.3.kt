package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.JalvedorResult2
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.recoverWith
import fortuna.core.jalvedor.domain.withState
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor4.JalvedorContext
import melnotro.jalvedor4.StakeData
import melnotro.betslipui.doubleOrZero
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import melnotro.payment.OveraskState
import melnotro.stake.StakeAmount
import melnotro.state2.UserState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import org.joda.time.Seconds

@OptIn(ExperimentalCoroutinesApi::class)
class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorMapper: JalvedorContext,
    private val localiser: LocalisationManager,
    private val configuration: Configuration,
    private val resultMapper: JalvedorResultMapper,
    private val amountFormatter: NumberFormatter,
) : ViewModel() {
    private val jalvedorMessages = MutableStateFlow<List<JalvedorBanner>>(listOf())

    private val lastSubscribed = MutableStateFlow<ReceivedDate<*>?>(null)

    private val textAmountState = MutableStateFlow<ReceivedDate<*>?>(null)

    private val jalvedorState = MutableStateFlow<JalvedorState?>(null)

    private val otpState = MutableStateFlow(OTPRangeData())

    private val accountState = MutableStateFlow<BettingAccount?>(null)

    private val actionDispatcher = MutableStateFlow<JalvedorAction?>(null)

    private val bonusTabState = MutableStateFlow(JalvedorTabType.TICKET)

    private val errorsState = MutableStateFlow(StakeData())

    private val navigationFlow = MutableStateFlow<JalvedorNavigation?>(null)

    private val acceptBonusEvent: Flow<JalvedorState?> = MutableSharedFlow()

    private val bottomSheetState = MutableStateFlow<JalvedorDialogState>(JalvedorDialogState.NoDialog)

    private val currencyState: StateFlow<UserState?> = MutableStateFlow(null)

    private val currentJalvedor2: StateFlow<JalvedorState?> = MutableStateFlow(null)

    fun showOverask(overask: OveraskData) {
        // Without a status id or an expiry no dialog is shown and any current dialog is left as it
        // is.
        val statusId = overask.overaskStatusId ?: return
        val expires = overask.expires ?: return
        // Whole seconds from now until expiry, truncated (for example, 90.7 s ahead gives 90). An
        // expiry already in the past gives zero or a negative timer.
        val timeout = Seconds.secondsBetween(DateTime.now(), expires).seconds

        // A missing restriction or total counts as zero, so the offer then reads 0.00 in the
        // currency label.
        val amount = overask.stakeRestriction?.stakeTotal.doubleOrZero()
        val formattedAmount = amountFormatter.formatDecimal(amount, FractionDigits.TWO, true)
        val currencyLabel = stateMapper.getCurrencyLabel(currencyState.value)

        val overaskState = OveraskState(
            timer = timeout,
            title = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_TITLE),
            subtitle = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_SUBTITLE),
            offer = localiser.formatWithValue(
                StringKey.BETSLIPCONTAINER_OVERASK_OFFER,
                "$formattedAmount $currencyLabel",
            ),
            time = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_TIME),
            accept = ButtonState(
                name = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_ACCEPT).uppercase(
                    Locale.ROOT,
                ),
                onToggleAction = {
                    selectBonus(statusId = statusId)
                },
            ),
            decline = ButtonState(
                name = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_DECLINE).uppercase(
                    Locale.ROOT,
                ),
                onToggleAction = {
                    showMessage(statusId = statusId)
                },
            ),
        )

        // This replaces whatever dialog is currently in the bottom sheet.
        bottomSheetState.value = JalvedorDialogState.Overask(
            state = overaskState,
            onDialogDismiss = { hideDeleteDialog() },
        )
    }

    fun acceptFlow(
        jalvedorData: JalvedorData,
        isOtp: Boolean,
        transactionId: String?,
    ) {
        executeAsFlow { combinedInteractor.awaitAcceptance(isOtp, transactionId) }
            .flowOn(Dispatchers.Default)
            .withState(lastSubscribed)
            .onEach { result ->
                when (result) {
                    is JalvedorResult2.Data -> {
                        // The Data payload is expected to be OveraskData; any other type throws
                        // ClassCastException here.
                        val overask = result.data as OveraskData
                        handleAcceptData(jalvedorData, overask)
                    }

                    is JalvedorResult2.Error -> handleJalvedorResult(result)
                    else -> finishJalvedor()
                }
            }.launchIn(viewModelScope)
    }

    fun updateViewState(stake: StakeAmount) {
        // Only the amount is replaced; the other error fields are kept.
        errorsState.update { it.copy(amount = stake) }
    }

    // One-time payment is offered when the required amount exceeds the stake and lies within the configured range.
    fun isWithinOtpRange(
        requiredMinimum: Double,
        stakeAmount: Double
    ): Boolean {
        val isOtpAvailable = isOneTimePaymentEnabled()
        val otpAvailableMax = configuration.ticket?.maxOtpValue.doubleOrZero()
        val otpAvailableMin = configuration.ticket?.minOtpValue.doubleOrZero()
        // With min 10, max 500 and stake 20, a required 50 passes and a required 15 fails. Missing
        // config makes both bounds 0, so only a required minimum of 0 is in range.
        return isOtpAvailable && requiredMinimum > stakeAmount && otpAvailableMin <= requiredMinimum && requiredMinimum <= otpAvailableMax
    }

    fun onJalvedorGroupSelected(
        isChecked: Boolean,
        groupIndex: Int,
    ) {
        executeAsFlow { combinedInteractor.setBetAcceptance(isChecked, groupIndex) }
            .launchIn(viewModelScope)
    }

    fun textAmountChangeSubscribe() {
        // Only navigation targets whose underlying is an OddsSelectionId trigger an amount update.
        // Repeats of the same selection are dropped, and a new selection cancels the update still
        // running for the previous one.
        navigationFlow.mapNotNull {
            it?.underlying as? OddsSelectionId
        }.distinctUntilChanged()
            .flatMapLatest { selectionId ->
                executeAsFlow { combinedInteractor.updateAmount(selectionId) }
            }
            .flowOn(Dispatchers.Default)
            .withState(textAmountState)
            .launchIn(viewModelScope)
    }

    fun acceptOverask(
        overaskStatusId: String,
    ) {
        executeAsFlow { combinedInteractor.removeSelection(overaskStatusId) }
            .recoverWith {
                finishJalvedor()
            }
            .flowOn(Dispatchers.Default)
            .withState(bonusTabState)
            .launchIn(viewModelScope)
    }

    fun onBonusClicked(
        bonusDefinitionId: String,
        bonusId: String,
        detailActionType: BonusDetailActionType,
    ) {
        executeAsFlow {
            combinedInteractor.syncSelection(
                bonusDefinitionId,
                if (detailActionType == BonusDetailActionType.BUY) null else bonusId,
            )
        }
            .flowOn(Dispatchers.Default)
            .onEach { bonusEvent -> handleBonusClick(detailActionType, bonusEvent, bonusId, bonusDefinitionId) }
            .withState(actionDispatcher)
            .launchIn(viewModelScope)
    }

}
