package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brand.BrandProvider
import fortuna.core.brand.model.Brand
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.core.config.data.Configuration
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.anyLoading
import fortuna.core.jalvedor.domain.collectErrors
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.firstError
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.recoverWith
import fortuna.core.jalvedor.domain.trackState
import fortuna.core.jalvedor.domain.withProgress
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.OveraskStatus
import fortuna.core.jalvedor.ui.BonusButtonState
import fortuna.core.jalvedor.ui.BonusAction
import fortuna.core.jalvedor.ui.BonusActionState
import melnotro.betslipstate.ShopBonusData
import fortuna.core.jalvedor.ui.BonusButtonType
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.exceptions.ApiException
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.utils.combineFlows
import fortuna.core.utils.replaceWhere
import fortuna.core.utils.stateInViewModel
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import fortuna.feature.jalvedor.ui.JalvedorResultState
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import fortuna.core.jalvedor.data.TicketData
import melnotro.betslipstate.JalvedorErrorMapper
import melnotro.jalvedor4.MessageFilterKt
import melnotro.jalvedor4.doubleOrZero as toDoubleOrZero
import melnotro.jalvedor4.doubleOrZero
import melnotro.jalvedor.JalvedorRequest
import melnotro.jalvedor.footer.CombinedJalvedorFooterState
import melnotro.jalvedor.footer.JalvedorMessagePagerState
import melnotro.jalvedor.settings.ActionHandler
import melnotro.jalvedor.settings.JalvedorView
import melnotro.jalvedor.settings.SettingsRepository.SettingsData
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.BonusResponse
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor4.JalvedorContext
import melnotro.jalvedor4.JalvedorHistory
import melnotro.jalvedor4.ListOfErrors
import melnotro.jalvedor4.Shop58BonusesData
import melnotro.jalvedor4.StakeData
import melnotro.jalvedor4.doubleOrZero as orZero
import melnotro.localisation.LocalisationManager
import melnotro.navigation.JalvedorNavigationController
import melnotro.numbers.NumberFormatter
import melnotro.payment.ConfirmationLayoutState
import melnotro.payment.OveraskState
import melnotro.payment.StakeUpdate
import melnotro.betslipui.Footer
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import melnotro.stake.StakeAmount
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import org.joda.time.DateTime
import org.joda.time.Seconds

class JalvedorViewModel(
    loadBrand: BrandProvider,
    private val mapper: JalvedorStateMapper,
    private val errorMapper: JalvedorErrorMapper,
    private val combinedJalvedorInteractor: CombinedJalvedorInteractor,
    private val string: LocalisationManager,
    private val observeUserUseCase: FallbackStateAccessor,
    private val jalvedorNavigationController: JalvedorNavigationController,
    private val otpGetUrlUseCase: OtpGetUrlUseCase,
    private val configuration: Configuration,
    private val jalvedorResultMapper: JalvedorResultMapper,
    private val numberFormat: NumberFormatter,
    private val shareToEvlaFenUseCase: ActionHandler,
    private val loginNavigator: JalvedorView,
) : ViewModel() {
    // The names the pieces of this class use for the same collaborators.
    internal val jalvedorInteractor get() = combinedJalvedorInteractor
    private val combinedInteractor get() = combinedJalvedorInteractor
    private val interactor get() = combinedJalvedorInteractor
    private val localiser get() = string
    private val stateMapper get() = mapper
    private val resultMapper get() = jalvedorResultMapper
    private val amountFormatter get() = numberFormat
    private val navigator get() = jalvedorNavigationController
    private val stringProvider get() = loginNavigator
    private val otpUrlBuilder get() = otpGetUrlUseCase
    private val observeUserStateUseCase get() = user

    var observeJob: Job? = null
    var pendingRequest: JalvedorRequest? = null
    var jalvedorCode: String? = null
    /**
     * Read directly by the combi section when data is rebuilt.
     */
    var selectedCombiIndex: Int = 0
    var combiSelection: LocalCombinationChange? = null

    private val legVisibilityMode = MutableStateFlow(LegVisibilityMode.EXPANDED)
    private val isStakeEditing = MutableStateFlow(false)
    private val isRetail = MutableStateFlow(false)
    private val isChampionChip = MutableStateFlow(false)
    private val acceptBonusProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isBonusSectionExpanded = MutableStateFlow(true)
    private val bonusTab = MutableStateFlow(BonusTab.ACTIVE)
    private val availableBonuses = MutableStateFlow<List<Shop58BonusesData>>(emptyList())
    /**
     * Resolved once at construction and never re-read.
     */
    val brand: Brand = loadBrand.brand
    private val bottomSheet = MutableStateFlow<Any?>(null)

    private val placeBetExecution = executionResultFlow()
    private val stakeExecution = executionResultFlow()
    private val shareExecution = executionResultFlow()
    private val legExecution = executionResultFlow()
    private val otpExecution = executionResultFlow()
    private val jalvedorTypeExecution = executionResultFlow()
    private val bonusExecution = executionResultFlow()
    private val combiExecution = executionResultFlow()
    private val evlaFenExecution = executionResultFlow()
    private val removeAllExecution = executionResultFlow()
    private val acceptChangesExecution = executionResultFlow()
    private val paymentKindExecution = executionResultFlow()
    private val changesHandlingExecution = executionResultFlow()
    private val copyExecution = executionResultFlow()
    private val restoreExecution = executionResultFlow()

    /**
     * Cold mapping, so isLoading and error each collect syncState on their own.
     */
    private val syncExecution = combinedJalvedorInteractor.syncState()

    /**
     * Starts with an empty amount and CREDIT as the payment kind.
     */
    private val stakeData = MutableStateFlow(StakeData(StakeAmount("", null), null, PaymentKind.CREDIT))
    private val confirmation = MutableStateFlow<Any?>(null)

    /**
     * Only these executions block the screen. Share, OTP, ticket arena, remove-all, accept,
     * payment kind, copy and restore run without setting the loading flag.
     */
    private val isLoading = anyLoading(
        syncExecution,
        stakeExecution,
        placeBetExecution,
        bonusExecution,
        legExecution,
        jalvedorTypeExecution,
        combiExecution,
        changesHandlingExecution,
    )
    /**
     * Covers the same executions as isLoading, listed in a different order.
     */
    private val error = firstError(
        syncExecution,
        stakeExecution,
        legExecution,
        placeBetExecution,
        bonusExecution,
        jalvedorTypeExecution,
        combiExecution,
        changesHandlingExecution,
    )

    private val _dialog get() = bottomSheetState
    val dialog: StateFlow<JalvedorDialogState?> get() = _dialog

    private val storedBetslips = MutableStateFlow<List<JalvedorMessage>>(emptyList())
    /**
     * Read once at construction, and this flow starts from that value.
     */
    private val changesHandlingType = MutableStateFlow(combinedJalvedorInteractor.currentChangesHandling)

    /**
     * Guest is what the screen sees until the accessor emits its first user.
     */
    @Suppress("UNCHECKED_CAST")
    val user: StateFlow<UserState> =
        (observeUserUseCase.fallbackState() as StateFlow<UserState>).stateInViewModel(this, UserState.Guest.INSTANCE)

    // Keeps the retail flag in sync with the channel of the current jalvedor.
    val handledJalvedor: StateFlow<JalvedorData?> = combinedJalvedorInteractor.jalvedor
        .onEach { jalvedor ->
            isRetail.update { jalvedor?.channel == TerminalChannel.RETAIL }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val ticketState = combinedJalvedorInteractor.ticketState()

    private val historyIndex = MutableStateFlow(0)
    private val isHistoryEnabled = MutableStateFlow(false)
    private val refresh = MutableStateFlow<Unit?>(null)

    // Jumps to the newest history entry when history is available, otherwise keeps the index in range.
    private val handledJalvedorHistory: Flow<JalvedorHistory> = handledJalvedor
        .scan(null, ::appendToHistory)
        .filterNotNull()
        .distinctUntilChanged()
        .onEach { history ->
            if (history.hasUnseenMessages(configuration)) {
                isHistoryEnabled.value = true
                // Points at the last entry, so 5 entries give index 4.
                historyIndex.update { MessageFilterKt.filterVisibleMessages(history.current, configuration).size - 1 }
            } else {
                // coerceAtMost only caps from above. An index of 4 with 3 entries becomes 2, and
                // with no entries it becomes -1.
                historyIndex.update { index ->
                    index.coerceAtMost(MessageFilterKt.filterVisibleMessages(history.current, configuration).size - 1)
                }
            }
        }

    private val messages: Flow<JalvedorMessagePagerState> = combine(
        handledJalvedorHistory,
        historyIndex,
        isHistoryEnabled,
        storedBetslips,
    ) { history, index, historyEnabled, betslips ->
        mapper.mapMessages(
            history.current.messages.orEmpty(),
            betslips,
            index,
            historyEnabled,
            ::onMessageRemoveClicked,
            DispatchMessagePageRequested(this@JalvedorViewModel),
            DispatchMessagePageChanged(this@JalvedorViewModel),
        )
    }

    private val footer: Flow<Footer?> = combine(
        handledJalvedorHistory,
        handledJalvedor,
        isStakeEditing,
        user,
        stakeData,
    ) { history, jalvedor, stakeEditing, currentUser, stake ->
        if (jalvedor == null) {
            // No jalvedor yet means no footer at all.
            return@combine null
        }
        val hasLegs = jalvedor.legs.orEmpty().isNotEmpty()
        val stakeTotal = jalvedor.stake?.stakeTotal.toDoubleOrZero()
        val isOverBalance = isStakeOverBalance(
            stakeTotal,
            (currentUser as? UserState.User)?.balance.toDoubleOrZero(),
        )
        val footerState = mapper.footer(
            currentUser,
            history.current.messages.orEmpty(),
            jalvedor,
            stake,
            stakeEditing,
            isOverBalance,
            { onPlaceBetClick(stakeEditing, jalvedor, stakeTotal, isOverBalance) },
            ::onMessageAcceptClicked,
        )
        // The footer is still mapped and then dropped when there are no legs, so a jalvedor without
        // legs has no footer.
        if (hasLegs) footerState else null
    }

    val data: StateFlow<JalvedorState> = combineFlows(
        handledJalvedor,
        messages,
        legVisibilityMode,
        user,
        stakeData,
        isStakeEditing,
        isRetail,
        changesHandlingType,
        isBonusSectionExpanded,
        bonusTab,
        availableBonuses,
        refresh,
        handledJalvedorHistory,
        footer,
    ) { jalvedor, messagePager, mode, currentUser, stake, stakeEditing, retail, handlingType, bonusExpanded, tab,
        bonuses, _, _, footerState ->
        if (jalvedor == null) {
            // Until the interactor delivers a jalvedor, the screen stays Loading whatever the other
            // inputs hold.
            return@combineFlows JalvedorState.Loading
        }
        val hasLegs = jalvedor.legs.orEmpty().isNotEmpty()
        val stakeTotal = jalvedor.stake?.stakeTotal.toDoubleOrZero()
        val isLoggedIn = currentUser is UserState.User
        isStakeOverBalance(stakeTotal, (currentUser as? UserState.User)?.balance.toDoubleOrZero())

        val header = mapper.getHeader(
            jalvedor,
            mode,
            ChangeTypeCallback(this),
            ChangeLegVisibilityAction(this),
            ::onDeleteClicked,
            ::onSettings,
            SelectionChangedCallback(this),
        )
        // listOfNotNull drops every section whose takeIf fails. The order is legs, bonus, stake,
        // settings, combi.
        val items = listOfNotNull(
            *mapper.getLegsWithHeaders(
                jalvedor,
                mode,
                ::onLegFixClicked,
                ::onLegDropdownClicked,
                ::onLegCloseClicked,
                SelectionChangedCallback(this),
            ).toTypedArray(),
            mapper.createShopBonusesState(
                jalvedor,
                bonuses.map { ShopBonusData(it.shop58BonusesDataResponse, it.bonusActionState.toBonusActionState()) },
                acceptBonusProgress.value,
                tab,
                BonusesClickedCallback(this),
                BonusTabSelectedCallback(this),
                { bonusId, actionType -> onBonusClicked(bonusId, bonusId, actionType) },
                { bonusId, actionType -> onBonusClicked(bonusId, bonusId, actionType) },
                { bonusId, eligible -> onEligibleClicked(bonusId, bonusId.takeIf { eligible }) },
            ).takeIf { hasLegs && (!jalvedor.bonuses.isNullOrEmpty() || isLoggedIn) },
            mapper.stakeInput(
                stake,
                ::onAmountChanged,
                ::onTapOutside,
                currentUser,
                { onPaymentKind(jalvedor, stake.selectedPaymentType, ::onCurrencyChanged) },
                handlingType,
                ChangesHandlingTypeCallback(this),
                { isStakeEditing.value = false },
            ).takeIf { hasLegs },
            mapper.createFinancialSummaryState(
                jalvedor,
                retail,
                isChampionChip.value,
                ::onRetailSwitchClicked,
                ::onChampionchipClicked,
            ).takeIf { hasLegs },
            if (jalvedor.jalvedorType == JalvedorType.GROUP_COMBI || jalvedor.jalvedorType == JalvedorType.LEG_COMBI) {
                // selectedCombiIndex and combiSelection are plain vars, read here but not
                // observed. A new value shows only once one of the combined flows emits again.
                mapper.getCombinations(
                    jalvedor,
                    selectedCombiIndex,
                    combiSelection,
                    MaxicombiTabCallback(this),
                    { index, checked -> onJalvedorGroupSelected(checked, index) },
                    { (change, index, stake) -> onCombinationStakeChange(change, index, stake) },
                    ShowListOfErrorsCallback(this),
                )
            } else {
                null
            },
        ).toImmutableList()
        val toolbar = mapper.createEmptyJalvedorState()
        JalvedorState.Content(
            false,
            mode,
            header,
            messagePager,
            items,
            footerState,
            toolbar,
            { onTapOutside(stake.amount.value) },
        )
    }.onEach {
        // Runs after every data emission, so pendingRequest only lives until the next state is
        // built.
        pendingRequest = null
    }.stateInViewModel(this, JalvedorState.Loading)

    /** The messages the server sent with its last refusal, shown as the refusal's text. */
    private val serverMessages = combinedJalvedorInteractor.balanceFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val state: StateFlow<JalvedorState> = combine(isLoading, error, data) { loading, executionError, jalvedorState ->
        when {
            // Content always wins, so a loaded jalvedor stays on screen with only its loading flag
            // set. The full-screen Loading and error states appear only while data is still
            // Loading, and loading is checked before error.
            jalvedorState is JalvedorState.Content -> jalvedorState.copy(isLoading = loading)
            loading -> JalvedorState.Loading
            executionError != null -> mapper.createErrorState(errorMessage(executionError)) { reload(true) }

            else -> jalvedorState
        }
    }.stateInViewModel(this, JalvedorState.Loading)

    private val events = MutableSharedFlow<Any>()

    /**
     * Kept after every property because Kotlin runs initializers and init blocks in declaration
     * order. The observers then start with all flows already created.
     */

    private var bonusErrorsJob: Job? = null
    private var ticket: TicketData? = null
    private var pendingId: String? = null
    private var selectedIndex: Int = 0

    private val bonusErrors: MutableStateFlow<ListOfErrors?> = MutableStateFlow(null)
    private val bonusTabState: MutableStateFlow<BonusTab> get() = bonusTab
    private val jalvedorCount get() = availableBonuses


    private val clearProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val errorsState: MutableStateFlow<StakeData> get() = stakeData
    private val bottomSheetState: MutableStateFlow<JalvedorDialogState?> = MutableStateFlow(null)
    private val bonusMessageState: MutableStateFlow<Boolean> get() = isHistoryEnabled

    private val jalvedorState: MutableStateFlow<ExecutionResult<*>> get() = paymentKindExecution
    private val currencyState: StateFlow<UserState> get() = user

    /** The stake as the user last left the stake field, read by the stake observer. */
    val navigationFlow = MutableStateFlow<Double?>(null)

    private val dialogState: MutableStateFlow<JalvedorDialogState?> get() = bottomSheetState

    private val historyIndexFlow: MutableStateFlow<Int> get() = historyIndex

    private val accountState: StateFlow<UserState> get() = user

    private val jalvedorHistoryFlow = MutableStateFlow<OveraskData?>(null)
    private val defaultSettingsFlow: MutableStateFlow<ExecutionResult<*>> = executionResultFlow()

    private val jalvedorMessages = MutableStateFlow<List<Exception>>(listOf())

    private val lastSubscribed: MutableStateFlow<ExecutionResult<*>> get() = placeBetExecution

    private val actionDispatcher: MutableStateFlow<ExecutionResult<*>> get() = bonusExecution

    private val bonusErrorResponse: MutableStateFlow<ExecutionResult<*>> get() = bonusExecution
    private val enabledFlag = MutableStateFlow(true)
    private var historyState: StakeDetails? = null
    private var selectedHistoryIndex = 0
    private val isSystemTypeVisible = MutableStateFlow(false)
    private val paymentKindLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val prepareLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val currentJalvedor: StateFlow<JalvedorData?> get() = handledJalvedor
    var clientId: String? = null

    private val changesHandlingState = MutableStateFlow(ChangesHandlingType.UPWARD)
    /**
     * The one-time payment page to open; the screen clears it once opened.
     */
    val bonusesState = MutableStateFlow<String?>(null)


    private val bonusMessages = MutableStateFlow<List<Exception>>(emptyList())

    private val shop58BonusesFlow: MutableStateFlow<ExecutionResult<*>> = executionResultFlow()
    private var countdownJob: Job? = null
    private val dialogJob get() = countdownJob

    /** The screen goes back when this emits. */
    val navigationEvents = MutableSharedFlow<Unit>()

    /**
     * Kept after every property because Kotlin runs initializers and init blocks in declaration
     * order. The observers then start with all flows already created.
     */
    init {
        observeJalvedorSync()
        observeChangesHandling()
        observeStakeLimits()
        observeBonuses()
        observeUserChanges()
    }

    /** Loads the slip and follows the overask of a submitted ticket. */
    private fun observeJalvedorSync() {
        overaskStateSubscribe()
        reload()
    }

    /** The odds-change policy chosen in the stake section is the one the slip's data shows. */
    private fun observeChangesHandling() {
        changesHandlingState.drop(1).onEach { changesHandlingType.value = it }.launchIn(viewModelScope)
    }

    /** The stake typed by the user goes to the server, and the server's stake comes back to the field. */
    private fun observeStakeLimits() {
        textAmountChangeSubscribe()
        jalvedorAmountChangeSubscribe()
    }

    private fun observeBonuses() = bonusesSubscribe()

    private fun observeUserChanges() = subscribeToSettings()

    private fun appendToHistory(history: JalvedorHistory?, jalvedor: JalvedorData?): JalvedorHistory? =
        jalvedor?.let { JalvedorHistory(it, history?.current) } ?: history

    private fun isStakeOverBalance(stakeTotal: Double, balance: Double): Boolean = stakeTotal > balance

    /**
     * While the stake is typed the footer only closes the stake field. Otherwise a stake over the
     * balance within the one-time payment range is paid through the cashier, and any other stake
     * is sent.
     */
    private fun onPlaceBetClick(stakeEditing: Boolean, jalvedor: JalvedorData, stakeTotal: Double, isOverBalance: Boolean) {
        val balance = (user.value as? UserState.User)?.balance.toDoubleOrZero()
        when {
            stakeEditing -> isStakeEditing.value = false
            isOverBalance && isWithinOtpRange(stakeTotal, balance) -> otpFlow(stakeTotal)
            else -> onPay(jalvedor, stakeTotal, false)
        }
    }

    fun onAmountChanged(text: String) {
        isStakeEditing.value = true
        updateViewState(StakeAmount(text, null))
    }

    fun onTapOutside(amount: String) {
        isStakeEditing.value = false
        setStake(amount)
    }

    fun onChampionchipClicked(enabled: Boolean) {
        isChampionChip.value = enabled
    }

    fun hideDeleteDialog() = hideBottomSheet()

    /** A shop bonus shows its buy button as its action; a bonus waiting for its answer shows none. */
    private fun JalvedorAction.toBonusActionState(): BonusActionState =
        ((this as? JalvedorAction.DataAction)?.actionType as? BonusButtonState.BonusButton)
            ?.let { BonusActionState.Action(BonusAction.Button(it.title, it.bonusButtonType, it.onClick)) }
            ?: BonusActionState.None

    /** A stake typed for one combination is kept locally and sent as that system's stake. */
    private fun onCombinationStakeChange(change: LocalCombinationChange?, index: Int, stake: String) {
        val amount = stake.toDoubleOrNull() ?: change?.takeIf { it.index == index }?.newStake ?: 0.0
        combiSelection = LocalCombinationChange(index, amount, true)
        executeAsFlow { interactor.updateStakeAmount(amount, index, true) }
            .trackState(combiExecution)
            .launchIn(viewModelScope)
    }

    private fun errorMessage(error: ExecutionResult.Error): String =
        errorMapper.map(error.exception, serverMessages.value)

    private suspend fun handleAcceptData(jalvedorData: JalvedorData?, overask: OveraskData?) {
        if (overask == null) hideBottomSheet() else processAcceptData(jalvedorData, overask)
    }

    private suspend fun handleJalvedorResult(error: ExecutionResult.Error) = showBottomSheetError(error)

    private fun updateBonusState(bonusId: String?, action: JalvedorAction) = resolveBuyCall(bonusId.orEmpty(), action)

    /**
     * One stake change as it was last sent: whether the field was empty, the stake type and the
     * offered stakes.
     */
    data class StakeDetails(
        val isEmpty: Boolean,
        val stakeType: String?,
        val stakeOptions: List<String>,
    )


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
                    is ExecutionResult.Success -> jalvedorInteractor.refreshJalvedor()
                    is ExecutionResult.Idle -> Unit
                    is ExecutionResult.Error -> Unit
                }
            }
            .withProgress(acceptBonusProgress)
            .launchIn(viewModelScope)
    }

    private fun getPrepareErrorTitle(error: ExecutionResult.Error): String {
        // Whatever the exception, the title returned is the same localised prepare-error string.
        return localiser.get(StringKey.BETSLIPCONTAINER_PREPARE_ERROR_TITLE)
    }

    fun showListOfErrors(errors: ListOfErrors) {
        // The dialog clears itself from the state when dismissed
        dialogState.value = JalvedorDialogState.CombinationErrors(errors) {
            dialogState.value = null
        }
    }

    private fun onActivateBonus(bonusId: String, bonusName: String) {
        // This does not call acceptBonus directly. It selects the bonus with the ACTIVATE action
        // type.
        onBonusClicked(bonusId, bonusId, BonusDetailActionType.ACTIVATE)
    }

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
        val currencyLabel = stateMapper.formatCurrencyLabel(currencyState.value)

        val overaskState = OveraskState(
            currentSeconds = timeout,
            title = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_TITLE),
            subtitle = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_SUBTITLE),
            offer = localiser.formatWithValue(
                StringKey.BETSLIPCONTAINER_OVERASK_OFFER,
                "$formattedAmount $currencyLabel",
            ),
            timePrefix = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_TIME),
            acceptButton = ButtonState(
                title = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_ACCEPT).uppercase(
                    Locale.ROOT,
                ),
                onClick = {
                    acceptOverask(statusId)
                },
            ),
            declineButton = ButtonState(
                title = localiser.get(StringKey.BETSLIPCONTAINER_OVERASK_DECLINE).uppercase(
                    Locale.ROOT,
                ),
                onClick = {
                    declineOverask(statusId)
                },
            ),
        )

        // This replaces whatever dialog is currently in the bottom sheet.
        bottomSheetState.value = JalvedorDialogState.Overask(
            state = overaskState,
            onClose = { hideDeleteDialog() },
        )
    }

    fun acceptFlow(
        jalvedorData: JalvedorData?,
        isOtp: Boolean,
        transactionId: String?,
    ) {
        executeAsFlow { combinedInteractor.awaitAcceptance(isOtp, transactionId) }
            .flowOn(Dispatchers.Default)
            .trackState(lastSubscribed)
            .onEach { result ->
                when (result) {
                    is ExecutionResult.Success -> {
                        // The payload is the overask the submit answered with, or null when the
                        // ticket was placed as it stood.
                        val overask = result.data
                        handleAcceptData(jalvedorData, overask)
                    }

                    is ExecutionResult.Error -> handleJalvedorResult(result)
                    else -> Unit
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
        // Only stakes the user left the stake field with trigger an amount update. Repeats of the
        // same stake are dropped, and a new stake cancels the update still running for the
        // previous one.
        navigationFlow.filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest { stake ->
                executeAsFlow { combinedInteractor.updateMaxStake(stake) }
            }
            .flowOn(Dispatchers.Default)
            .trackState(stakeExecution)
            .launchIn(viewModelScope)
    }

    fun acceptOverask(
        overaskStatusId: String,
    ) {
        executeAsFlow { combinedInteractor.removeSelection(overaskStatusId) }
            .recoverWith {
                hideBottomSheet()
            }
            .flowOn(Dispatchers.Default)
            .trackState(acceptChangesExecution)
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
            .onSuccess { jalvedorInteractor.refreshJalvedor() }
            .trackState(actionDispatcher)
            .launchIn(viewModelScope)
    }

    fun onBonusesClicked(expanded: Boolean) {
        isBonusSectionExpanded.value = expanded
    }

    fun selectBonusTab(bonusTab: BonusTab) {
        bonusTabState.update { bonusTab }
    }

    fun onMaxicombiTabSelected(index: Int) {
        selectedCombiIndex = index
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
            LegFixHandler(leg, jalvedor, this@JalvedorViewModel).run()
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
            events.emit(Unit)
        }

        executeAsFlow { interactor.updateStakeAmount(stake, systemIndex, isSystemType) }
            .trackState(stakeExecution)
            .launchIn(viewModelScope)
    }

    fun onCurrencyChanged(jalvedorPaymentType: PaymentKind) {
        executeAsFlow { interactor.updatePaymentKind(jalvedorPaymentType) }
            .onSuccess {
                // The selected payment type is copied into state only when the update succeeds.
                stakeData.update { state -> state.copy(selectedPaymentType = jalvedorPaymentType) }
            }
            .flowOn(Dispatchers.IO)
            .trackState(jalvedorState)
            .launchIn(viewModelScope)
    }

    fun onDeleteClicked() {
        // Confirm hides the dialog before clearing the jalvedor. Cancel and dismiss only hide it.
        bottomSheetState.value = JalvedorDialogState.Confirmation(
            state = ConfirmationLayoutState(
                title = localiser.get(StringKey.BETSLIPCONTAINER_DELETE_TITLE),
                message = localiser.get(StringKey.BETSLIPCONTAINER_DELETE_TEXT),
                confirmButton = ButtonState(
                    title = localiser.get(StringKey.BETSLIPCONTAINER_DELETE_BUTTON_CONFIRM)
                        .uppercase(Locale.ROOT),
                    onClick = {
                        hideDeleteDialog()
                        clear()
                    }
                ),
                cancelButton = ButtonState(
                    title = localiser.get(StringKey.TICKET_DETAIL_CANCEL).uppercase(Locale.ROOT),
                    onClick = { hideDeleteDialog() }
                )
            ),
            onClose = { hideDeleteDialog() }
        )
    }

    fun onEligibleClicked(bonusDefinitionId: String, bonusId: String?) {
        // The outcome goes to bonusErrorResponse, not to jalvedorState.
        executeAsFlow { interactor.updateSelection(bonusDefinitionId, bonusId) }
            .flowOn(Dispatchers.IO)
            .trackState(bonusErrorResponse)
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
        runIfLoggedIn {
            acceptFlow(jalvedor, useBonuses, clientId)
        }
    }

    fun onPaymentKind(jalvedor: JalvedorData, paymentKind: PaymentKind, onResult: (PaymentKind) -> Unit) {
        executionFlow { jalvedorInteractor.loadPaymentKinds() }
            .flowOn(Dispatchers.IO)
            .withProgress(paymentKindLoading)
            .onEach { result ->
                if (result is ExecutionResult.Success) {
                    // The loaded balances open the payment-kind sheet on the kind passed in; the
                    // kind confirmed there goes to onResult.
                    result.data?.let { processPaymentKind(jalvedor, it, user.value, paymentKind, onResult) }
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
                .withProgress(prepareLoading)
                .onEach { result ->
                    when (result) {
                        is ExecutionResult.Success -> {
                            // onEach suspends here for 1 s before the result sheet is set; the
                            // collector runs in viewModelScope, so clearing the scope during the
                            // wait shows no sheet.
                            delay(1000L)
                            bottomSheetState.value = JalvedorDialogState.Result(
                                resultMapper.createSuccessQrState(
                                    result.data ?: return@onEach,
                                    null,
                                    { onShowBranches() },
                                    { id: String, hashedNumber: String -> onShowDetailClicked(id, hashedNumber) },
                                    { templateData: JalvedorTemplateData -> onRecreateClicked(templateData) },
                                    ::hideDeleteDialog,
                                )
                            )
                        }

                        is ExecutionResult.Error -> {
                            delay(1000L)
                            bottomSheetState.value = JalvedorDialogState.Result(
                                resultMapper.createErrorState(errorMessage(result)) { onPrepare() }
                            )
                        }

                        else -> bottomSheetState.value = JalvedorDialogState.Result(resultMapper.createLoadingState())
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun onRecreateClicked(jalvedorTemplateData: JalvedorTemplateData): Job = viewModelScope.launch {
        // Cancels dialogJob and clears the sheet, then waits 500 ms before navigating; the same
        // order is used for branches and overask recreation.
        dialogJob?.cancel()
        hideDeleteDialog()
        delay(500L)
        navigator.openRecreateJalvedor(jalvedorTemplateData)
    }

    fun onRecreateClicked(overaskData: OveraskData): Job = viewModelScope.launch {
        dialogJob?.cancel()
        hideDeleteDialog()
        delay(500L)
        navigator.openRecreateOverask(overaskData)
    }

    fun onRetailSwitchClicked(value: Boolean) {
        // The flag changes at once; setRetail then runs on IO, and its outcome never writes back
        // to isRetail.
        isRetail.update { value }
        viewModelScope.launch(Dispatchers.IO) {
            jalvedorInteractor.setTerminalChannel(value)
        }
    }

    fun onSelection(state: SelectionButtonState) {
        // Closing the selection sheet also triggers refresh().
        bottomSheetState.value = JalvedorDialogState.Selection(state) {
            hideDeleteDialog()
            reload()
        }
    }

    fun onSettings() {
        runIfLoggedIn {
            bottomSheetState.value = JalvedorDialogState.Settings { hideDeleteDialog() }
        }
    }

    fun onShareToEvlaFen(jalvedor: JalvedorData, overaskData: OveraskData): Job = viewModelScope.launch {
        hideDeleteDialog()
        navigator.openEvlaFenShare(jalvedor, overaskData)
    }

    fun onShowBranches(): Job = viewModelScope.launch {
        dialogJob?.cancel()
        hideDeleteDialog()
        delay(500L)
        navigator.openBranches()
    }


    /**
     * Hides the dialog first and waits DELAY_DISMISS before selecting, so the selection never runs
     * while the dialog is still being dismissed.
     */
    fun onShowDetailClicked(jalvedorId: String, hashedNumber: String): Job =
        viewModelScope.launch {
            dialogJob?.cancel()
            hideDeleteDialog()
            delay(DELAY_DISMISS)

            stringProvider.selectItem(jalvedorId, hashedNumber)
        }

    fun onSuccessDialogDismissed() {
        viewModelScope.launch { navigationEvents.emit(Unit) }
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
            val betId: String = jalvedorInteractor.jalvedorId.orEmpty()
            jalvedorCode = betId
            otpUrlBuilder(stake, betId)
        }.flowOn(Dispatchers.IO).trackState(otpExecution).onSuccess {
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
                showOverask(it)
                // CLOSED and TIMED_OUT both only hide the dialog; statuses other than these three
                // get applyOverask alone.
                when (it.overaskStatus) {
                    OveraskStatus.RESTRICTED -> {
                        reload(true)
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
        jalvedorInteractor.jalvedor.map { it?.stake?.stakeTotal }.distinctUntilChanged().onEach { amount ->
            stakeData.update {
                it.copy(
                    amount = StakeAmount(
                        amountFormatter.formatDecimal(
                            amount.orZero(),
                            FractionDigits.TWO,
                            true,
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
        showBottomSheetLoading()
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

    /**
     * Missing quick stakes give empty strings, so there are always three stake slots. For example,
     * quickStakes = ["5", "10"] gives stake3 = "". Null advanced-mode flags count as false.
     */
    private fun observeSettings(settingsData: CombinedJalvedorSettingsData) {
        errorsState.update {
            it.copy(
                settingsData = SettingsData(
                    settingsData.defaultStakeAmount.orEmpty(),
                    settingsData.quickStakes?.getOrNull(0).orEmpty(),
                    settingsData.quickStakes?.getOrNull(1).orEmpty(),
                    settingsData.quickStakes?.getOrNull(2).orEmpty(),
                    settingsData.oddsChangesHandling,
                    settingsData.jalvedorAdvancedMode ?: false,
                    settingsData.combiAdvancedMode ?: false,
                ),
            )
        }
    }

    private fun bonusesSubscribe() {
        // combine re-runs this block whenever either the tab or the user state emits, so reload()
        // or refreshOdds() can fire again for the same tab after a user-state change. Nothing runs
        // unless the state is UserState.User.
        combine(bonusTabState, user) { bonusTab, user ->
            if (user is UserState.User) {
                when (bonusTab) {
                    BonusTab.ACTIVE -> reload()
                    BonusTab.SHOP -> loadShop58Bonuses()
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
            state = stateMapper.getPaymentKindState(
                jalvedorData = jalvedorData,
                balances = data,
                user = user,
                currentPaymentType = selectedPaymentType,
                onPaymentTypeChanged = onPaymentTypeChanged,
                onPaymentTypeSelected = {
                    processPaymentKind(jalvedorData, data, user, it, onPaymentTypeChanged)
                },
            ),
            onClose = { hideDeleteDialog() },
        )
    }

    fun changeType(jalvedorType: JalvedorType): Job {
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
            actionType = BonusButtonState.BonusButton(
                title = localiser.get(StringKey.COMBINED_BETSLIPS_BONUSES_BUTTON_BUYNOW),
                bonusButtonType = BonusButtonType.DIRECT,
                onClick = {
                    setShop58Bonuses(bonusResponse.bonusDefinitionId, bonusResponse.bonusId)
                },
            ),
        )
    }

    /**
     * The dialog closes only after a successful decline; on failure the error is shown in the
     * sheet and also goes to jalvedorMessages.
     */
    private fun declineOverask(overaskStatusId: String) {
        executionResultFlow {
            jalvedorInteractor.declineOverask(overaskStatusId)
        }.onSuccess {
            hideDeleteDialog()
        }.flowOn(Dispatchers.Default).onEach {
            if (it is ExecutionResult.Error) handleJalvedorResult(it)
        }.collectErrors(jalvedorMessages).launchIn(viewModelScope)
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
                BuyCallStateCopy(initialState),
                { it.shop58BonusesDataResponse.bonusId == id },
            )
        }
    }

    public fun getEvents(): MutableSharedFlow<Any> = events

    fun updateChangesHandling(
        changesHandlingType: ChangesHandlingType,
    ) {
        // The interactor is updated before the local state, so changesHandlingState reflects a
        // value already passed on. It starts as UPWARD until this is called.
        jalvedorInteractor.setChangesHandling(changesHandlingType)
        changesHandlingState.update { changesHandlingType }
    }

    /**
     * Runs the bonus request off the main thread and reports its outcome through the bonus entry
     * keyed by bonusId. Errors from the flow go to bonusMessages, not jalvedorMessages.
     */
    internal fun setShop58Bonuses(bonusDefinitionId: String?, bonusId: String?) {
        executionResultFlow {
            jalvedorInteractor.manageBonus(BonusManagementRequest(bonusId.orEmpty()))
        }.flowOn(Dispatchers.Default).onEach {
            when (it) {
                is ExecutionResult.Idle -> {

                }

                is ExecutionResult.Success -> {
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
                                title = localiser.get(StringKey.COMBINED_BETSLIPS_BONUSES_BUTTON_SEEBONUS),
                                onClick = {
                                    bonusTabState.value = BonusTab.ACTIVE
                                },
                            ),
                        ),
                    )
                }

                is ExecutionResult.Loading -> {
                    updateBonusState(bonusId, JalvedorAction.LoadingAction)
                }

                is ExecutionResult.Error -> {
                    // bonusDefinitionId is used only on this error path; the other branches key
                    // everything by bonusId alone.
                    updateBonusState(bonusId, JalvedorAction.ResetAction)
                }
            }
        }.collectErrors(bonusMessages).launchIn(viewModelScope)
    }

    private fun subscribeToSettings() {
        // Every account state emission reloads settings: User loads the logged-in settings, any
        // other state loads the defaults; each load tracks its own loading state.
        accountState.onEach {
            when (it) {
                is UserState.User -> {
                    setupLoggedInSettings()
                }
                else -> {
                    setupDefaultSettings()
                }
            }
        }.flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun loadShop58Bonuses() {
        executionResultFlow { combinedJalvedorInteractor.fetchShop58Bonuses() }
            .onSuccess { bonuses ->
                availableBonuses.update {
                    bonuses.map { bonus -> Shop58BonusesData(bonus, createBonusDataActionState(bonus)) }
                }
            }
            .flowOn(Dispatchers.Default)
            .trackState(shop58BonusesFlow)
            .launchIn(viewModelScope)
    }

    private fun setupDefaultSettings() {
        executionResultFlow { combinedJalvedorInteractor.cancelBets() }
            .onSuccess { it?.let(::observeSettings) }
            .flowOn(Dispatchers.Default)
            .trackState(defaultSettingsFlow)
            .launchIn(viewModelScope)
    }

    private fun setupLoggedInSettings() {
        executionResultFlow { combinedJalvedorInteractor.loadHistory() }
            .onSuccess { it?.let(::observeSettings) }
            .flowOn(Dispatchers.Default)
            .trackState(jalvedorState)
            .launchIn(viewModelScope)
    }

    private fun hideBottomSheet() {
        // A null value means no bottom sheet is shown.
        bottomSheetState.value = null
    }

    /**
     * A missing CMS betting config or toggle list counts as disabled, because orEmpty gives an
     * empty collection.
     */
    private fun isOneTimePaymentEnabled(): Boolean =
        configuration.cmsBetting?.featureToggle.orEmpty().contains("FEATURE_ONE_TIME_PAYMENT")

    @Suppress("MagicNumber")
    private suspend fun showBottomSheetError(error: ExecutionResult.Error) {
        // Wait one second before replacing the current sheet with the error dialog.
        delay(1_000)

        // Sets error dialog as bet bottom sheet
        bottomSheetState.value =
            JalvedorDialogState.Result(
                resultMapper.createErrorState(errorMessage(error), ::hideBottomSheet),
            )
    }

    @Suppress("MagicNumber")
    private fun launchSuccessDialogCountdown() {
        // Cancel any earlier timer first so only one countdown runs; a stale timer could otherwise
        // hide a sheet shown after it.
        countdownJob?.cancel()
        countdownJob =
            viewModelScope.launch {
                // Ten seconds after a success sheet appears it hides itself; the same 10_000 is
                // passed to createSuccessState below.
                delay(10_000)
                hideBottomSheet()
            }
    }

    private fun showBottomSheetLoading() {
        // Replaces whatever sheet is showing with the loading state.
        bottomSheetState.value = JalvedorDialogState.Result(resultMapper.createLoadingState())
    }

    private fun runIfLoggedIn(action: () -> Unit) {
        // Only Guest is sent to the login navigator; every other state runs the action at once.
        if (accountState.value is UserState.Guest) {
            loginNavigator.retry()
        } else {
            action.invoke()
        }
    }

    @Suppress("MagicNumber")
    private fun showBottomSheetSuccess(
        jalvedorData: JalvedorData,
        overaskData: OveraskData,
        isListOfAllPendingBets: Boolean,
    ) {
        bottomSheetState.value =
            JalvedorDialogState.Result(
                resultMapper.createSuccessState(
                    jalvedorData,
                    overaskData,
                    10_000,
                    isListOfAllPendingBets,
                    { data: JalvedorData -> onShareToEvlaFen(data, overaskData) },
                    { id: String, hashedNumber: String -> onShowDetailClicked(id, hashedNumber) },
                    { _: JalvedorData -> onRecreateClicked(overaskData) },

                    {
                        // Closing by hand also stops the pending countdown, so it cannot later
                        // clear a sheet opened after this one.
                        countdownJob?.cancel()
                        hideBottomSheet()
                    },
                ),
            )
    }

    /**
     * One local edit to a combination's stake, addressed by its index in the combination list.
     */
    data class LocalCombinationChange(
        val index: Int,
        val newStake: Double,
        val isSystemStake: Boolean,
    )
}
