package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.publishResultTo
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.PaymentKind
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor4.JalvedorContext
import melnotro.localisation.LocalisationManager
import melnotro.payment.ConfirmationLayoutState
import melnotro.payment.StakeUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Locale

@Suppress("TooManyFunctions")
class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorMapper: JalvedorContext,
    private val localiser: LocalisationManager,
    private val resultMapper: JalvedorResultMapper
) : ViewModel() {

    /**
     * Stays null until the first result is published.
     */
    private val jalvedorState = MutableStateFlow<JalvedorUiState?>(null)
    private val bonusErrorResponse = MutableStateFlow<BonusErrorResponse?>(null)

    val bottomSheetState = MutableStateFlow<JalvedorDialogState?>(null)

    val legVisibilityMode = MutableStateFlow(LegVisibilityMode.EXPANDED)

    private val bonusTabState = MutableStateFlow(BonusTab.TICKETS_TO_PLAY)
    private val bonusMessageState = MutableStateFlow(false)
    private val historyIndexFlow = MutableStateFlow(0)
    private val enabledFlag = MutableStateFlow(true)
    private var historyState: StakeDetails? = null
    private var selectedHistoryIndex = 0
    private val isSystemTypeVisible = MutableStateFlow(false)

    fun selectBonusTab(bonusTab: BonusTab) {
        bonusTabState.update { bonusTab }
    }

    fun setSystemTypeVisible(showSystem: Boolean) {
        isSystemTypeVisible.update { showSystem }
    }

    fun setOddsChangeAccepted(enabled: Boolean) {
        enabledFlag.update { enabled }
    }

    fun toggleLegVisibility() {
        // Every tap swaps between the two modes.
        legVisibilityMode.update {
            when (it) {
                LegVisibilityMode.EXPANDED -> LegVisibilityMode.COLLAPSED
                LegVisibilityMode.COLLAPSED -> LegVisibilityMode.EXPANDED
            }
        }
    }

    fun onLegFixClicked(jalvedor: JalvedorData, leg: JalvedorLegData) =
        viewModelScope.launch {
        }

    fun onLegDropdownClicked(group: String, leg: JalvedorLegData) =
        viewModelScope.launch {
            interactor.placeSelectionBet(group, leg)
        }

    fun onLegCloseClicked(leg: JalvedorLegData) =
        viewModelScope.launch {
            // A leg with no selection falls back to id 0, and the same id is passed for both
            // arguments.
            interactor.updateLegSelection(
                leg.selection?.selection?.selectionId ?: 0,
                leg.selection?.selection?.selectionId ?: 0
            )
        }

    fun setSelectedLegIndex(index: Int) {
        selectedHistoryIndex = index
    }

    fun updateStake(update: StakeUpdate) {
        // Destructuring is positional, so reordering StakeUpdate's component properties would
        // silently assign values to the wrong names here.
        val (stake, systemIndex, isSystemType, stakeType, isEmpty, stakeOptions) = update

        // Each stake update replaces the previous details and is recorded before the amount update
        // is launched.
        historyState = StakeDetails(isEmpty, stakeType, stakeOptions)

        runBlocking {
            betEvents.emit(Unit)
        }

        executeAsFlow { interactor.updateStakeAmount(stake, systemIndex, isSystemType) }
            .launchIn(viewModelScope)
    }

    fun onCurrencyChanged(jalvedorPaymentType: PaymentKind) {
        executeAsFlow { interactor.updatePaymentKind(jalvedorPaymentType) }
            .onSuccess {
                // The selected payment type is copied into state only when the update succeeds.
                jalvedorStateFlow.update { state -> state.copy(selectedPaymentType = jalvedorPaymentType) }
            }
            .flowOn(Dispatchers.IO)
            .publishResultTo(jalvedorState)
            .launchIn(viewModelScope)
    }

    fun onDeleteClicked() {
        // Confirm hides the dialog before clearing the jalvedor. Cancel and dismiss only hide it.
        bottomSheetState.value = JalvedorDialogState.Confirmation(
            state = ConfirmationLayoutState(
                title = localiser.get(StringKey.BETSLIPCONTAINER_DELETE_TITLE),
                description = localiser.get(StringKey.BETSLIPCONTAINER_DELETE_TEXT),
                confirm = ButtonState(
                    text = localiser.get(StringKey.BETSLIPCONTAINER_DELETE_BUTTON_CONFIRM)
                        .uppercase(Locale.ROOT),
                    onClick = {
                        hideDeleteDialog()
                        clearJalvedor()
                    }
                ),
                cancel = ButtonState(
                    text = localiser.get(StringKey.TICKET_DETAIL_CANCEL).uppercase(Locale.ROOT),
                    onClick = { hideDeleteDialog() }
                )
            ),
            onDismissRequest = { hideDeleteDialog() }
        )
    }

    fun onEligibleClicked(bonusDefinitionId: String, bonusId: String) {
        // The outcome goes to bonusErrorResponse, not to jalvedorState.
        executeAsFlow { interactor.updateSelection(bonusDefinitionId, bonusId) }
            .flowOn(Dispatchers.IO)
            .publishResultTo(bonusErrorResponse)
            .launchIn(viewModelScope)
    }

    fun onMessageAcceptClicked(message: JalvedorMessage) =
        viewModelScope.launch {
            interactor.clearJalvedor()
        }

    fun setSelectedTab(index: Int) {
        historyIndexFlow.value = index
    }

    /**
     * When clicking on the selected tab toggle message, otherwise change tab.
     */
    fun onTabClicked(index: Int) {
        // Tapping the already selected tab only flips the message. Switching tabs always shows the
        // message.
        if (historyIndexFlow.value == index) {
            bonusMessageState.value = !bonusMessageState.value
        } else {
            // Set before the index changes, so anyone reacting to the new index already sees the
            // message shown.
            bonusMessageState.value = true
            historyIndexFlow.value = index
        }
    }
}
