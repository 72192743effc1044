/*
 * Builds the combined-betslip settings screen from seven mutable flows: the default stake, three
 * predefined stake texts, the odds-change choice and two advanced toggles. These are combined with
 * the user's state into one SettingsScreenState. Every text field, radio item and toggle in that
 * state carries a callback that writes back into its own flow, so each edit rebuilds the whole
 * screen. On creation, reload fills the flows from locally provided settings and then from history
 * loaded through the interactor. The accept button saves the settings, then sends them through the
 * interactor and calls the shared actions callback with true when that finishes; the screen's
 * trailing callback calls it with false.
 */
package fortuna.feature.jalvedor.presentation.settings

import androidx.compose.material.ModalBottomSheetValue
import fortuna.core.jalvedor.domain.executionResultFlow as createExecutionResults
import fortuna.core.jalvedor.domain.trackState as executeInto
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
import fortuna.feature.jalvedor.ui.settings.SettingsViewState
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
import melnotro.stake.StakeAmount
import melnotro.settingsmodel.ToggleOption
import melnotro.jalvedor.settings2.ButtonState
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
        // Parsed once from the brand's currency code and possibly null. formatCurrency uses it for
        // users without their own currency and falls back to Currency.DEFAULT when it is null.
        private val defaultCurrency: Currency? = currencyParser.parse(brand.brand.currency)

        // Each stake flow holds the raw text plus an error string. Only the text-field callbacks
        // set an error, through validateInput. Values written by applySettings carry a null error,
        // so they count as valid until the user edits them.
        private val defaultStakeState = MutableStateFlow(StakeAmount("", null))
        private val predefinedMinState = MutableStateFlow(StakeAmount("", null))
        private val predefinedMidState = MutableStateFlow(StakeAmount("", null))
        private val predefinedMaxState = MutableStateFlow(StakeAmount("", null))
        // Null means no odds-change option is selected, so none of the three radio items is
        // checked.
        private val oddsChangesState = MutableStateFlow<OddsChanges?>(null)
        private val advancedLegsState = MutableStateFlow(false)
        private val advancedCalcState = MutableStateFlow(false)

        private val executionResults = createExecutionResults()
        // Shared callback slot that takes one argument and is exposed through getActions. This
        // class calls it with true after the interactor call completes and with false from the
        // screen state's trailing callback.
        private val actions = createActionState<(Any?) -> Unit>()
        // combine8Flows recomputes the screen whenever any of the eight inputs emits. Each lambda
        // built here captures the values from that emission, so a click acts on what the screen
        // showed, and the resulting write triggers a fresh state with fresh lambdas.
        val state: StateFlow<SettingsScreenState> =
            combine8Flows(
                flow1 = defaultStakeState,
                flow2 = predefinedMinState,
                flow3 = predefinedMidState,
                flow4 = predefinedMaxState,
                flow5 = oddsChangesState,
                flow6 = advancedLegsState,
                flow7 = advancedCalcState,
                flow8 = observeUserUseCase.fallbackState() as StateFlow<UserState>,
            ) { defaultStake, predefinedMin, predefinedMid, predefinedMax, oddChanges, isAdvancedLegsEnabled, isAdvancedCalcEnabled, user ->
                val currencyCode = formatCurrency(user)

                // Three fixed options in the order accept all, accept rising, manual reject. Their
                // localised titles are fetched again on every recomputation.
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

                // Each toggle flips the value captured in this emission rather than reading the
                // flow. If advanced legs is false here, a click writes true, and the next emission
                // builds a lambda that captures true.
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

                val defaultStakeTextFieldState =
                    FortunaCurrencyTextFieldState(
                        value = defaultStake.value,
                        placeholder = "10",
                        currency = currencyCode,
                        error = defaultStake.error,
                        onValueChange = { value ->
                            defaultStakeState.value = StakeAmount(value, validateInput(value))
                        },
                    )
                val predefinedMinTextFieldState =
                    FortunaCurrencyTextFieldState(
                        value = predefinedMin.value,
                        placeholder = "20",
                        currency = currencyCode,
                        error = predefinedMin.error,
                        onValueChange = { value ->
                            predefinedMinState.value =
                                StakeAmount(value, validateInput(value))
                        },
                    )
                val predefinedMidTextFieldState =
                    FortunaCurrencyTextFieldState(
                        value = predefinedMid.value,
                        placeholder = "100",
                        currency = currencyCode,
                        error = predefinedMid.error,
                        onValueChange = { value ->
                            predefinedMidState.value = StakeAmount(value, validateInput(value))
                        },
                    )
                val predefinedMaxTextFieldState =
                    FortunaCurrencyTextFieldState(
                        value = predefinedMax.value,
                        placeholder = "250",
                        currency = currencyCode,
                        error = predefinedMax.error,
                        onValueChange = { value ->
                            predefinedMaxState.value = StakeAmount(value, validateInput(value))
                        },
                    )

                // Sections appear in this order: default stake, predefined amounts, odds-change
                // radios, then the titled advanced toggles. An odds item is checked only when its
                // changes value equals the current choice. The toggles reuse
                // FortunaRadioButtonState to carry the checked flag, marked as
                // SelectionType.TOGGLE.
                val sections =
                    listOf(
                        SettingsViewState.DefaultStakeState(
                            string.get(
                                StringKey.COMBINED_BETSLIPS_SETTINGS_DEFAULT_STAKE,
                            ),
                            defaultStakeTextFieldState,
                        ),
                        SettingsViewState.PredefinedAmountsState(
                            string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_PREDEFINED_AMOUNTS),
                            predefinedMinTextFieldState,
                            predefinedMidTextFieldState,
                            predefinedMaxTextFieldState,
                        ),
                        SettingsViewState.OddChangesState(
                            oddsChangesOptions.map { data ->
                                SelectionItemState(
                                    data.title,
                                    FortunaRadioButtonState(oddChanges == data.changes),
                                    SelectionType.RADIO,
                                ) { oddsChangesState.value = data.changes }
                            },
                        ),
                        SettingsViewState.TitledItemsState(
                            string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_JALVEDOR_TITLE),
                            advancedList.map { option ->
                                SelectionItemState(
                                    option.title,
                                    FortunaRadioButtonState(option.checked),
                                    SelectionType.TOGGLE,
                                    option.onClick,
                                )
                            },
                        ),
                    )
                // isNullOrBlank also treats an empty or whitespace error as valid. An "abc" in any
                // of the four fields stores error text, which disables the accept button until
                // that field parses.
                val allStakeAmountsValid =
                    listOf(defaultStake, predefinedMin, predefinedMid, predefinedMax)
                        .all { it.error.isNullOrBlank() }
                // The bottom sheet value is always Hidden here. The button label is uppercased
                // with Locale.ROOT, so the result does not depend on the device locale.
                SettingsScreenState(
                    ModalBottomSheetValue.Hidden,
                    string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_TITLE),
                    sections,
                    ButtonState(
                        string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ACCEPT).uppercase(Locale.ROOT),
                        allStakeAmountsValid,
                    ) {
                        // Built from the values captured in the emission that produced this
                        // button, which are the values on screen when it was pressed.
                        val settings =
                            SettingsRepository.SettingsData(
                                defaultStake.value,
                                predefinedMin.value,
                                predefinedMid.value,
                                predefinedMax.value,
                                oddChanges,
                                isAdvancedLegsEnabled,
                                isAdvancedCalcEnabled,
                            )
                        // The settings are saved through storeSettingsUseCase first, then sent to
                        // combinedJalvedorInteractor. A failure in the second step does not undo
                        // the first.
                        storeSettingsUseCase.saveSettings(SettingsRepository.Settings(settings))
                        setJalvedorSettings(settings)
                    },
                ) {
                    // The screen state's trailing callback reports false through the shared
                    // actions slot.
                    actions.execute { it(false) }
                }
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                SettingsScreenState(
                    ModalBottomSheetValue.Hidden,
                    string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_TITLE),
                    emptyList<SettingsViewState>(),
                    ButtonState(
                        string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ACCEPT).uppercase(Locale.ROOT),
                        false,
                    ) { },
                    { },
                ),
            )

        // Running reload in the constructor gives the flows their local values before anything
        // collects state.
        init {
            reload()
        }

        // Returns the same action state instance on every call.
        fun getActions() = actions

        // Public, so it can be called again to re-apply both sources in the same order.
        fun reload() {
            applySettings(loadSettingsUseCase.getSettingsData())
            // Local settings are applied synchronously so the screen has values at once. The
            // stored history is then loaded on Dispatchers.IO and overwrites every field,
            // including anything the user typed before it arrives.
            viewModelScope.launch(Dispatchers.IO) {
                // A null history yields empty stake texts, no odds-change choice and both toggles
                // off, which clears whatever the local settings had set.
                val storedSettings = combinedJalvedorInteractor.loadHistory()
                // quickStakes is read by position: index 0 is the minimum, 1 the middle and 2 the
                // maximum, matching the order setJalvedorSettings writes them in.
                applySettings(
                    SettingsRepository.SettingsData(
                        storedSettings?.defaultStakeAmount.orEmpty(),
                        storedSettings?.quickStakes?.get(0).orEmpty(),
                        storedSettings?.quickStakes?.get(1).orEmpty(),
                        storedSettings?.quickStakes?.get(2).orEmpty(),
                        storedSettings?.oddsChangesHandling,
                        storedSettings?.jalvedorAdvancedMode ?: false,
                        storedSettings?.combiAdvancedMode ?: false,
                    ),
                )
            }
        }

        // Maps the screen's settings into CombinedJalvedorSettingsData, packing the three
        // predefined amounts into quickStakes in min, mid, max order.
        fun setJalvedorSettings(settings: SettingsRepository.SettingsData) {
            // The interactor call runs inside executionFlow, and the whole chain is launched in
            // viewModelScope, so it ends when the ViewModel is cleared. Its progress is tracked
            // into executionResults.
            executionFlow {
                combinedJalvedorInteractor.placeBet(
                    CombinedJalvedorSettingsData(
                        defaultStakeAmount = settings.defaultStake,
                        quickStakes =
                            listOfNotNull(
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
                // Reports true through the shared actions slot once the execution completes.
                actions.execute { it(true) }
            }.executeInto(executionResults).launchIn(viewModelScope)
        }

        // Only whether the text parses as a Double is checked. "10" gives null, while "" and "ten"
        // give the invalid-input text, so an emptied field disables the accept button.
        fun validateInput(input: String) =
            when {
                // Returns the error text to show, or null when kotlin.text.StringsKt.i accepts the input. A
                // null here is what line 191 treats as valid.
                input.toDoubleOrNull() == null -> string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_INVALID_INPUT)
                else -> null
            }

        // The currency is resolved in order: the user's own currency when the state is
        // UserState.User and it is set, then the brand's parsed default, then Currency.DEFAULT.
        // Any other user state skips the first step.
        private fun formatCurrency(user: UserState): String {
            val currency =
                when (user) {
                    is UserState.User -> user.currency ?: defaultCurrency
                    else -> defaultCurrency
                }
            return currencyFormat.getCurrencyLabel(currency ?: Currency.DEFAULT)
        }

        // Writes all seven flows one after another, so the combined state may emit intermediate
        // screens that mix old and new values. Every stake error is reset to null here.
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
