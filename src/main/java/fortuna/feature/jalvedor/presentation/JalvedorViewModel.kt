package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.domain.anyLoading
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.firstError
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.utils.combineFlows
import fortuna.core.utils.stateInViewModel
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import melnotro.userstate.FallbackStateAccessor
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor.JalvedorRequest
import melnotro.betslipstate.JalvedorErrorMapper
import melnotro.jalvedor4.JalvedorHistory
import melnotro.jalvedor4.StakeData
import melnotro.betslipstate.historyEntries
import melnotro.betslipstate.toDoubleOrZero
import melnotro.jalvedor.footer.JalvedorMessagePagerState
import melnotro.jalvedor.footer.CombinedJalvedorFooterState
import app.brand.BrandProvider
import melnotro.numbers.NumberFormatter
import melnotro.localisation.LocalisationManager
import melnotro.navigation.JalvedorNavigationController
import melnotro.navigation.ShareToEvlaFenUseCase
import melnotro.stake.StakeAmount
import melnotro.state2.UserState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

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
    private val shareToEvlaFenUseCase: ShareToEvlaFenUseCase,
) : ViewModel() {
    var observeJob: Job? = null
    var pendingRequest: JalvedorRequest? = null
    var jalvedorCode: String? = null
    /**
     * Read directly by the combi section when data is rebuilt.
     */
    var selectedCombiIndex: Int = 0
    var combiSelection: CombiSelection? = null

    private val legVisibilityMode = MutableStateFlow(LegVisibilityMode.EXPANDED)
    private val isStakeEditing = MutableStateFlow(false)
    private val isRetail = MutableStateFlow(false)
    private val isBonusSectionExpanded = MutableStateFlow(true)
    private val bonusTab = MutableStateFlow(BonusTab.ACTIVE)
    private val availableBonuses = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Resolved once at construction and never re-read.
     */
    val brand: Brand = loadBrand()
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
    private val syncExecution = combinedJalvedorInteractor.syncState().map { it.executionResult }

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

    private val _dialog = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?> = _dialog

    private val storedBetslips = combinedJalvedorInteractor.storedBetslips()
    /**
     * Read once at construction, and this flow starts from that value.
     */
    private val changesHandlingType = MutableStateFlow(combinedJalvedorInteractor.getChangesHandlingType())

    /**
     * Guest is what the screen sees until the accessor emits its first user.
     */
    val user = observeUserUseCase().stateInViewModel(this, UserState.Guest)

    // Keeps the retail flag in sync with the channel of the current jalvedor.
    val handledJalvedor: StateFlow<JalvedorData?> = combinedJalvedorInteractor.jalvedor()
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
        .distinctUntilChanged()
        .scan(null, ::appendToHistory)
        .distinctUntilChanged()
        .onEach { history ->
            if (history.hasHistory(configuration)) {
                isHistoryEnabled.value = true
                // Points at the last entry, so 5 entries give index 4.
                historyIndex.update { historyEntries(history.jalvedor, configuration).size - 1 }
            } else {
                // coerceAtMost only caps from above. An index of 4 with 3 entries becomes 2, and
                // with no entries it becomes -1.
                historyIndex.update { index ->
                    index.coerceAtMost(historyEntries(history.jalvedor, configuration).size - 1)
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
            history.jalvedor.messages.orEmpty(),
            betslips,
            index,
            historyEnabled,
            ::onMessageAction,
            ::onPreviousHistory,
            ::onNextHistory,
        )
    }

    private val footer: Flow<CombinedJalvedorFooterState?> = combine(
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
            (currentUser as? UserState.LoggedIn)?.balance.toDoubleOrZero(),
        )
        val footerState = mapper.mapFooter(
            currentUser,
            history.jalvedor.messages.orEmpty(),
            jalvedor,
            stake,
            stakeEditing,
            isOverBalance,
            { onPlaceBetClick(stakeEditing, jalvedor, stakeTotal, isOverBalance) },
            ::onFooterAction,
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
        val isLoggedIn = currentUser is UserState.LoggedIn
        isStakeOverBalance(stakeTotal, (currentUser as? UserState.LoggedIn)?.balance.toDoubleOrZero())
        val header = mapper.mapHeader(
            jalvedor,
            mode,
            ::onToggleLegVisibility,
            ::onClearJalvedor,
            ::onShare,
            ::onShareToEvlaFen,
            ::onClose,
        )
        // listOfNotNull drops every section whose takeIf fails. The order is legs, bonus, stake,
        // settings, combi.
        val items = listOfNotNull(
            *mapper.mapLegs(
                jalvedor,
                mode,
                ::onLegClick,
                ::onRemoveLeg,
                ::onLegLockToggle,
                ::onAcceptOddsChange,
            ).toTypedArray(),
            mapper.mapBonusSection(
                jalvedor,
                bonuses,
                bonusExpanded,
                tab,
                ::onBonusTabSelected,
                ::onBonusSelected,
                ::onBonusInfo,
                ::onBonusSectionToggle,
                ::onBonusTermsClick,
            ).takeIf { hasLegs && (!jalvedor.bonuses.isNullOrEmpty() || isLoggedIn) },
            mapper.mapStakeSection(
                stake,
                ::onStakeChange,
                ::onStakeFocusChange,
                currentUser,
                { onDepositClick(jalvedor, currentUser) },
                handlingType,
                ::onPaymentKindChange,
                { value -> onQuickStake(value, stake) },
            ).takeIf { hasLegs },
            mapper.mapSettingsSection(
                jalvedor,
                stakeEditing,
                retail,
                ::onChangesHandlingClick,
                ::onTerminalChannelChange,
            ).takeIf { hasLegs },
            if (jalvedor.jalvedorType == JalvedorType.GROUP_COMBI || jalvedor.jalvedorType == JalvedorType.LEG_COMBI) {
                // selectedCombiIndex and combiSelection are plain vars, read here but not
                // observed. A new value shows only once one of the combined flows emits again.
                mapper.mapCombiSection(
                    jalvedor,
                    selectedCombiIndex,
                    combiSelection,
                    ::onCombiGroupClick,
                    ::onCombiTypeSelected,
                    ::onCombiStakeChange,
                    ::onCombiToggle,
                )
            } else {
                null
            },
        ).toImmutableList()
        val toolbar = mapper.mapToolbar()
        JalvedorState.Content(
            false,
            mode,
            header,
            messagePager,
            items,
            footerState,
            toolbar,
            { onFooterClick(stake) },
        )
    }.onEach {
        // Runs after every data emission, so pendingRequest only lives until the next state is
        // built.
        pendingRequest = null
    }.stateInViewModel(this, JalvedorState.Loading)

    val state: StateFlow<JalvedorState> = combine(isLoading, error, data) { loading, executionError, jalvedorState ->
        when {
            // Content always wins, so a loaded jalvedor stays on screen with only its loading flag
            // set. The full-screen Loading and error states appear only while data is still
            // Loading, and loading is checked before error.
            jalvedorState is JalvedorState.Content -> jalvedorState.copy(isLoading = loading)
            loading -> JalvedorState.Loading
            executionError != null -> mapper.mapError(errorMessage(executionError), ::onErrorRetry)
            else -> jalvedorState
        }
    }.stateInViewModel(this, JalvedorState.Loading)

    private val events = MutableSharedFlow<Any>()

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
}
