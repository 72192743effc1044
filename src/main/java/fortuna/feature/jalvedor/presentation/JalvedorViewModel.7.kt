package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.collectErrors
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.core.jalvedor.ui.BonusButtonState
import fortuna.core.jalvedor.ui.BonusButtonType
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.brand.model.Brand
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.utils.replaceWhere
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import fortuna.feature.jalvedor.ui.JalvedorResultState
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.BonusResponse
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.localisation.LocalisationManager
import melnotro.jalvedor.settings.SettingsRepository.SettingsData
import melnotro.jalvedor4.JalvedorContext
import melnotro.jalvedor4.StakeData
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel(
    private val observeUserStateUseCase: FallbackStateAccessor,
    private val resultMapper: JalvedorResultMapper,
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val localiser: LocalisationManager,
    private val jalvedorMapper: JalvedorContext,
    private val otpGetUrlUseCase: OtpGetUrlUseCase,
) : ViewModel() {

    private val bonusTabState = MutableStateFlow(BonusTab.INACTIVE)

    internal val jalvedorCount = MutableStateFlow<List<Pair<String, JalvedorAction>>>(emptyList())

    private val brand: Brand = BuildConfig.BRAND
    private val changesHandlingState = MutableStateFlow(ChangesHandlingType.ACCEPT_HIGHER)
    private val bonusesState: MutableStateFlow<BonusButtonState> =
        MutableStateFlow(BonusButtonState.None)

    private val _jalvedorState = MutableStateFlow<JalvedorUiState>(JalvedorUiState.None)
    private val errorsState = MutableStateFlow(StakeData())

    val bottomSheetState = MutableStateFlow<JalvedorDialogState>(JalvedorDialogState.Clear)

    private val eventFlow = MutableSharedFlow<Event>()

    private val jalvedorMessages = MutableStateFlow<JalvedorMessage?>(null)
    private val bonusMessages = MutableStateFlow<JalvedorMessage?>(null)

    /**
     * Missing quick stakes give empty strings, so there are always three stake slots. For example,
     * quickStakes = ["5", "10"] gives stake3 = "". Null advanced-mode flags count as false.
     */
    private fun observeSettings(settingsData: CombinedJalvedorSettingsData) {
        errorsState.update {
            it.copy(
                settingsData = SettingsData(
                    defStake = settingsData.defaultStakeAmount.orEmpty(),
                    stake1 = settingsData.quickStakes?.getOrNull(0).orEmpty(),
                    stake2 = settingsData.quickStakes?.getOrNull(1).orEmpty(),
                    stake3 = settingsData.quickStakes?.getOrNull(2).orEmpty(),
                    oddsChangeHandling = settingsData.oddsChangesHandling,
                    simpleMode = settingsData.jalvedorAdvancedMode ?: false,
                    combiMode = settingsData.combiAdvancedMode ?: false,
                ),
            )
        }
    }

    private fun bonusesSubscribe() {
        // combine re-runs this block whenever either the tab or the user state emits, so reload()
        // or refreshOdds() can fire again for the same tab after a user-state change. Nothing runs
        // unless the state is UserState.User.
        combine(bonusTabState, observeUserStateUseCase()) { bonusTab, user ->
            if (user is UserState.User) {
                when (bonusTab) {
                    BonusTab.ACTIVE -> reload()
                    BonusTab.SHOP -> refreshOdds()
                    else -> Unit
                }
            }
        }.distinctUntilChanged().flowOn(Dispatchers.Default).launchIn(viewModelScope)
    }

    private fun processPaymentKind(
        jalvedorData: JalvedorData,
        data: BalancesData,
        user: UserState,
        selectedPaymentType: PaymentKind,
        onPaymentTypeChanged: (PaymentKind) -> Unit,
    ) {
        // Dismissing the payment-kind sheet clears it through hideDeleteDialog(). onApply reuses
        // the same jalvedor, balance and user captured here.
        bottomSheetState.value = JalvedorDialogState.PaymentKind(
            data = stateMapper.createPaymentKindState(
                data = jalvedorData,
                balance = data,
                user = user,
                selectedPaymentType = selectedPaymentType,
                onTypeChanged = onPaymentTypeChanged,
                onApply = {
                    applyPaymentKind(jalvedorData, data, user, it, onPaymentTypeChanged)
                },
            ),
            onDismiss = { hideDeleteDialog() },
        )
    }

    private fun changeType(jalvedorType: JalvedorType): Job {
        return viewModelScope.launch {
            jalvedorInteractor.changeType(jalvedorType)
        }
    }

    fun reload(isForced: Boolean = false): Job {
        return viewModelScope.launch {
            jalvedorInteractor.reload(isForced)
        }
    }

    private fun createBonusDataActionState(
        bonusResponse: BonusResponse,
    ): JalvedorAction.DataAction {
        // The buy-now button calls setShop58Bonuses with the ids of this response.
        return JalvedorAction.DataAction(
            data = BonusButtonState.BonusButton(
                text = localiser.getString(StringKey.COMBINED_BETSLIPS_BONUSES_BUTTON_BUYNOW),
                type = BonusButtonType.DIRECT,
                onClick = {
                    setShop58Bonuses(bonusResponse.bonusDefinitionId, bonusResponse.bonusId)
                },
            ),
        )
    }

    /**
     * The dialog closes only after a successful decline; on failure it stays open and the error
     * goes to jalvedorMessages.
     */
    private fun declineOverask(overaskStatusId: String) {
        executionResultFlow {
            jalvedorInteractor.declineOverask(overaskStatusId)
        }.onSuccess {
            hideDeleteDialog()
        }.flowOn(Dispatchers.Default).collectErrors(jalvedorMessages).launchIn(viewModelScope)
    }

    /**
     * A null bonusId becomes an empty id, so only an entry keyed by the empty string would be
     * updated.
     */
    private fun buyWithBonus(bonusId: String?, bonusDefinitionId: String?) {
        resolveBuyCall(
            id = bonusId.orEmpty(),
            initialState = createBonusDataActionState(
                bonusResponse = BonusResponse(
                    bonusDefinitionId = bonusDefinitionId,
                    bonusId = bonusId,
                ),
            ),
        )
    }

    /**
     * Back is denied while a result is loading, so the pending request's outcome stays on screen.
     * Only a success result navigates back.
     */
    fun resolveBackButtonHandling(): BackButtonHandling {
        val jalvedorDialogState = bottomSheetState.value

        return if (jalvedorDialogState is JalvedorDialogState.Result) {
            when (jalvedorDialogState.state) {
                is JalvedorResultState.LoadingState -> BackButtonHandling.DENY
                is JalvedorResultState.ErrorState -> BackButtonHandling.DEFAULT
                is JalvedorResultState.SuccessState -> BackButtonHandling.NAVIGATE_BACK
                else -> BackButtonHandling.DEFAULT
            }
        } else {
            BackButtonHandling.DEFAULT
        }
    }

    /**
     * Swaps the action of every jalvedorCount entry whose key equals id. If no entry matches, the
     * list is unchanged and nothing is shown.
     */
    private fun resolveBuyCall(id: String, initialState: JalvedorAction) {
        jalvedorCount.update { currentActions ->
            currentActions.replaceWhere(
                { it.copy(second = initialState) },
                { it.first == id },
            )
        }
    }

    public fun getEvents(): MutableSharedFlow<Event> = eventFlow

    private fun updateChangesHandling(
        changesHandlingType: ChangesHandlingType,
    ) {
        // The interactor is updated before the local state, so changesHandlingState reflects a
        // value already passed on. It starts as ACCEPT_HIGHER until this is called.
        jalvedorInteractor.setChangesHandling(changesHandlingType)
        changesHandlingState.update { changesHandlingType }
    }

    private fun getBonusesState() = bonusesState

    val jalvedorState: StateFlow<JalvedorUiState> = _jalvedorState

    /**
     * Runs the bonus request off the main thread and reports its outcome through the bonus entry
     * keyed by bonusId. Errors from the flow go to bonusMessages, not jalvedorMessages.
     */
    internal fun setShop58Bonuses(bonusDefinitionId: String?, bonusId: String?) {
        executionResultFlow {
            jalvedorInteractor.manageBonus(BonusManagementRequest(bonusId))
        }.flowOn(Dispatchers.Default).onEach {
            when (it) {
                is ExecutionResult.Idle -> {

                }

                is ExecutionResult.Data -> {
                    // Keep the loading state visible briefly before offering to open the bonus.
                    updateBonusState(bonusId, JalvedorAction.LoadingAction)
                    // The loading action stays visible for 3000 ms before the "see bonus" button
                    // replaces it. Clicking that button sets the tab to ACTIVE, which makes
                    // bonusesSubscribe call reload() for a User.
                    delay(3000L)
                    updateBonusState(
                        bonusId,
                        JalvedorAction.ShowBonusButtonAction(
                            ButtonState(
                                text = localiser.getString(StringKey.COMBINED_BETSLIPS_BONUSES_BUTTON_SEEBONUS),
                                onClick = {
                                    bonusTabState.value = BonusTab.ACTIVE
                                },
                            ),
                        ),
                    )
                }

                is ExecutionResult.Empty -> {
                    updateBonusState(bonusId, JalvedorAction.HideAction)
                }

                is ExecutionResult.Error -> {
                    // bonusDefinitionId is used only on this error path; the other branches key
                    // everything by bonusId alone.
                    getBonusMessage(
                        bonusId = bonusId,
                        bonusDefinitionId = bonusDefinitionId,
                    )
                }
            }
        }.collectErrors(bonusMessages).launchIn(viewModelScope)
    }
}
