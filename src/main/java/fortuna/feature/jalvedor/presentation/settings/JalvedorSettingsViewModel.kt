package fortuna.feature.jalvedor.presentation.settings

import androidx.compose.material.ModalBottomSheetValue
import fortuna.core.jalvedor.domain.createExecutionResults
import fortuna.core.jalvedor.domain.executeInto
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.onExecutionCompletion
import fortuna.core.jalvedor.model.jalvedor.OddsChanges
import fortuna.core.compose.tool.createActionState
import fortuna.core.compose.tool.execute
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.combine8Flows
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.ui.settings.SelectionType
import melnotro.jalvedor.settings2.SettingsSection
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import app.brand.BrandProvider
import app.currency.CurrencyFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melnotro.localisation.LocalisationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import melnotro.jalvedor.settings.SettingsProvider
import melnotro.jalvedor.settings.SettingsRepository
import melnotro.jalvedor.settings.SettingsSaver
import melnotro.settingsmodel.OddsChangesOption
import melnotro.settingsmodel.StakeAmount
import melnotro.settingsmodel.ToggleOption
import melnotro.settingsstate.ButtonState
import melnotro.jalvedor.settings2.SelectionItemState
import melnotro.jalvedor.settings2.SettingsScreenState
import melnotro.tabs.FortunaCurrencyTextFieldState
import melnotro.tabs.FortunaRadioButtonState
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted

class JalvedorSettingsViewModel
    constructor(
        private val loadSettingsUseCase: SettingsProvider,
        private val storeSettingsUseCase: SettingsSaver,
        private val brand: BrandProvider,
        private val string: LocalisationManager,
        private val currencyFormat: CurrencyFormatter,
        private val combinedJalvedorInteractor: CombinedJalvedorInteractor,
        observeUserUseCase: FallbackStateAccessor,
        currencyParser: CurrencyParser,
    ) : ViewModel() {
        // Parsed once at construction from the brand's currency and may be null. formatCurrency
        // falls back further to Currency.DEFAULT.
        private val defaultCurrency: Currency? = currencyParser.parse(brand.repository.getCurrency())

        // An empty value with a null error is the "not set yet" state. It counts as valid for the
        // accept button.
        private val defaultStakeState = MutableStateFlow(StakeAmount("", null))
        private val predefinedMinState = MutableStateFlow(StakeAmount("", null))
        private val predefinedMidState = MutableStateFlow(StakeAmount("", null))
        private val predefinedMaxState = MutableStateFlow(StakeAmount("", null))
        private val oddsChangesState = MutableStateFlow<OddsChanges?>(null)
        private val advancedLegsState = MutableStateFlow(false)
        private val advancedCalcState = MutableStateFlow(false)

        private val executionResults = createExecutionResults()
        private val actions = createActionState()
        val state: StateFlow<SettingsScreenState> =
            combine8Flows(
                flow1 = defaultStakeState,
                flow2 = predefinedMinState,
                flow3 = predefinedMidState,
                flow4 = predefinedMaxState,
                flow5 = oddsChangesState,
                flow6 = advancedLegsState,
                flow7 = advancedCalcState,
                flow8 = observeUserUseCase.fallbackState(),
            ) { defaultStake, predefinedMin, predefinedMid, predefinedMax, oddChanges, isAdvancedLegsEnabled, isAdvancedCalcEnabled, user ->
                val currencyCode = formatCurrency(user)

                // List order sets the order of the radio buttons. A match is by equality with
                // oddsChangesState, so a null value leaves none checked.
                val oddsChangesOptions =
                    listOf(
                        OddsChangesOption(
                            title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_ACCEPT),
                            changes = OddsChanges.ACCEPT_ALL,
                        ),
                        OddsChangesOption(
                            title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_RISING),
                            changes = OddsChanges.ACCEPT_UP,
                        ),
                        OddsChangesOption(
                            title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL),
                            changes = OddsChanges.REJECT,
                        ),
                    )

                // Each toggle flips the value captured when this state was built. Every change
                // emits a new state, which rebinds the lambda to the new value.
                val advancedList =
                    listOf(
                        ToggleOption(
                            title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_JALVEDOR_ADVANCED_LEGS),
                            checked = isAdvancedLegsEnabled,
                            onClick = { advancedLegsState.value = !isAdvancedLegsEnabled },
                        ),
                        ToggleOption(
                            title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_JALVEDOR_ADVANCED_CALCULATIONS),
                            checked = isAdvancedCalcEnabled,
                            onClick = { advancedCalcState.value = !isAdvancedCalcEnabled },
                        ),
                    )

                // Each field gets its own static hint, and every field uses the formatted currency
                // as its label.
                val defaultStakeTextFieldState =
                    FortunaCurrencyTextFieldState(
                        inputValue = defaultStake.value,
                        hint = "10",
                        label = currencyCode,
                        errorMessage = defaultStake.error,
                        onValueChanged = { value ->
                            defaultStakeState.value = StakeAmount(value, validateInput(value))
                        },
                    )
                val predefinedMinTextFieldState =
                    FortunaCurrencyTextFieldState(
                        inputValue = predefinedMin.value,
                        hint = "20",
                        label = currencyCode,
                        errorMessage = predefinedMin.error,
                        onValueChanged = { value ->
                            predefinedMinState.value =
                                StakeAmount(value, validateInput(value))
                        },
                    )
                val predefinedMidTextFieldState =
                    FortunaCurrencyTextFieldState(
                        inputValue = predefinedMid.value,
                        hint = "100",
                        label = currencyCode,
                        errorMessage = predefinedMid.error,
                        onValueChanged = { value ->
                            predefinedMidState.value = StakeAmount(value, validateInput(value))
                        },
                    )
                val predefinedMaxTextFieldState =
                    FortunaCurrencyTextFieldState(
                        inputValue = predefinedMax.value,
                        hint = "250",
                        label = currencyCode,
                        errorMessage = predefinedMax.error,
                        onValueChanged = { value ->
                            predefinedMaxState.value = StakeAmount(value, validateInput(value))
                        },
                    )

                val sections =
                    listOf(
                        SettingsSection.Default(
                            string.get(
                                StringKey.COMBINED_BETSLIPS_SETTINGS_DEFAULT_STAKE,
                            ),
                            defaultStakeTextFieldState,
                        ),
                        SettingsSection.Predefined(
                            string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_PREDEFINED_AMOUNTS),
                            predefinedMinTextFieldState,
                            predefinedMidTextFieldState,
                            predefinedMaxTextFieldState,
                        ),
                        SettingsSection.OddChanges(
                            oddsChangesOptions.map { data ->
                                SelectionItemState(
                                    title = data.title,
                                    component = FortunaRadioButtonState(oddChanges == data.changes),
                                    selectionType = SelectionType.RADIO,
                                    onClick = { oddsChangesState.value = data.changes },
                                )
                            },
                        ),
                        SettingsSection.Titled(
                            string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_JALVEDOR_TITLE),
                            advancedList.map { option ->
                                SelectionItemState(
                                    title = option.title,
                                    component = FortunaRadioButtonState(option.checked),
                                    selectionType = SelectionType.TOGGLE,
                                    onClick = option.onClick,
                                )
                            },
                        ),
                    )
                // The accept button is enabled only when all four stakes have a null or blank
                // error. An empty stake that was never edited has a null error, so it does not
                // block saving.
                val allStakeAmountsValid =
                    listOf(defaultStake, predefinedMin, predefinedMid, predefinedMax)
                        .all { it.error.isNullOrBlank() }
                SettingsScreenState(
                    ModalBottomSheetValue.Hidden,
                    string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_TITLE),
                    sections,
                    ButtonState(
                        label = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ACCEPT).uppercase(Locale.ROOT),
                        isEnabled = allStakeAmountsValid,
                    ) {
                        // Built from this emission's snapshot, so the saved values are exactly
                        // what the screen showed when the button was pressed.
                        val settings =
                            SettingsRepository.SettingsData(
                                defaultStake = defaultStake.value,
                                predefinedMin = predefinedMin.value,
                                predefinedMid = predefinedMid.value,
                                predefinedMax = predefinedMax.value,
                                oddChanges = oddChanges,
                                advancedLegsEnabled = isAdvancedLegsEnabled,
                                advancedCalcEnabled = isAdvancedCalcEnabled,
                            )
                        // The settings are saved through storeSettingsUseCase first, then sent to
                        // combinedJalvedorInteractor. A failure in the second step does not undo
                        // the first.
                        storeSettingsUseCase.saveSettings(SettingsRepository.Settings(settings))
                        setJalvedorSettings(settings)
                    },
                ) {
                    // Dismissing runs the action with false. Only a completed remote save runs it
                    // with true.
                    actions.execute { invoke(false) }
                }
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                SettingsScreenState(
                    ModalBottomSheetValue.Hidden,
                    string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_TITLE),
                    emptyList(),
                    ButtonState(
                        label = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ACCEPT).uppercase(Locale.ROOT),
                        isEnabled = false,
                    ) { },
                    onDismiss = { },
                ),
            )

        // The state flow above is built before reload runs, so the first values it sees may
        // already be the locally stored settings.
        init {
            reload()
        }

        fun getActions() = actions

        fun reload() {
            applySettings(loadSettingsUseCase.getSettingsData())
            // Local settings are applied synchronously so the screen has values at once. The
            // stored history is then loaded on Dispatchers.getIO() and overwrites every field,
            // including anything the user typed before it arrives.
            viewModelScope.launch(Dispatchers.getIO()) {
                val storedSettings = combinedJalvedorInteractor.loadHistory()
                // Null remote fields become empty stakes or false flags. The odds-change handling
                // passes through as is, so a null leaves no radio button selected.
                applySettings(
                    SettingsRepository.SettingsData(
                        defaultStake = storedSettings.defaultStakeAmount.orEmpty(),
                        predefinedMin = storedSettings.quickStakes?.get(0).orEmpty(),
                        predefinedMid = storedSettings.quickStakes?.get(1).orEmpty(),
                        predefinedMax = storedSettings.quickStakes?.get(2).orEmpty(),
                        oddChanges = storedSettings.oddsChangesHandling,
                        advancedLegsEnabled = storedSettings.jalvedorAdvancedMode ?: false,
                        advancedCalcEnabled = storedSettings.combiAdvancedMode ?: false,
                    ),
                )
            }
        }

        fun setJalvedorSettings(settings: SettingsRepository.SettingsData) {
            // Progress and outcome of the remote save are recorded in executionResults. The flow
            // is launched in viewModelScope, so it is cancelled with the view model.
            executionFlow {
                combinedJalvedorInteractor.placeBet(
                    CombinedJalvedorSettingsData(
                        defaultStakeAmount = settings.defaultStake,
                        quickStakes =
                            kotlin.collections.CollectionsKt.listOfNotNull(
                                settings.predefinedMin,
                                settings.predefinedMid,
                                settings.predefinedMax,
                            ),
                        oddsChangesHandling = settings.oddChanges,
                        jalvedorAdvancedMode = settings.advancedLegsEnabled,
                        combiAdvancedMode = settings.advancedCalcEnabled,
                    ),
                )
            }.onExecutionCompletion {
                // This runs on completion of the remote call, after its result has gone to
                // executionResults.
                actions.execute { invoke(true) }
            }.executeInto(executionResults).launchIn(viewModelScope)
        }

        fun validateInput(input: String) =
            when {
                // Returns the error text to show, or null when kotlin.text.StringsKt.i accepts the input. A
                // null here is what line 191 treats as valid.
                kotlin.text.StringsKt.toDoubleOrNull(input) == null -> string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_INVALID_INPUT)
                else -> null
            }

        // Fallback order is the logged-in user's currency, then the brand default, then
        // Currency.DEFAULT. A logged-out user always gets the brand default or Currency.DEFAULT.
        private fun formatCurrency(user: UserState): String {
            val currency =
                when (user) {
                    is UserState.LoggedIn -> user.currency ?: defaultCurrency
                    is UserState.LoggedOut -> defaultCurrency
                }
            return currencyFormat.format(currency ?: Currency.DEFAULT)
        }

        // Every stake error is reset to null. Applied values therefore count as valid and keep the
        // accept button enabled, even if they would fail validateInput, until the user edits them.
        private fun applySettings(settings: SettingsRepository.SettingsData) {
            defaultStakeState.value = StakeAmount(settings.defaultStake, null)
            predefinedMinState.value = StakeAmount(settings.predefinedMin, null)
            predefinedMidState.value = StakeAmount(settings.predefinedMid, null)
            predefinedMaxState.value = StakeAmount(settings.predefinedMax, null)
            oddsChangesState.value = settings.oddChanges
            advancedLegsState.value = settings.advancedLegsEnabled
            advancedCalcState.value = settings.advancedCalcEnabled
        }
    }
