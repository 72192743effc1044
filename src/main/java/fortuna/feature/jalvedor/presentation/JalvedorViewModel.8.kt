package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.JalvedorResult2
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.trackState
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import melnotro.jalvedor.settings.JalvedorView
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.BonusResponse
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor4.JalvedorContext
import melnotro.jalvedor4.Shop58BonusesData
import melnotro.state2.UserState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

@Suppress("TooManyFunctions")
class JalvedorViewModel(
    private val brand: Brand,
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorMapper: JalvedorContext,
    private val loginNavigator: JalvedorView,
    private val otpGetUrlUseCase: OtpGetUrlUseCase,
    private val configuration: Configuration,
    private val resultMapper: JalvedorResultMapper,
) : ViewModel() {
    private val _uiState = MutableStateFlow(createInitialState())

    private val _jalvedorCount = MutableStateFlow(0)

    private val defaultSettingsFlow = MutableStateFlow<CombinedJalvedorSettingsData?>(null)
    private val biometricDialogResult = MutableStateFlow<BiometricResultDialog?>(null)
    private val jalvedorMessages =
        MutableStateFlow<CombinedJalvedorSettingsData?>(null)
    private val jalvedorState =
        MutableStateFlow<CombinedJalvedorSettingsData?>(null)
    private var currentJalvedor: OveraskData? = null
    private val otpState = MutableStateFlow<OtpGetUrlUseCase.OtpUrlData?>(null)

    // Assigned when the view model is set up
    private val accountState: StateFlow<UserState>

    private val shop58BonusesFlow = MutableStateFlow<List<BonusResponse>?>(null)
    private val bottomSheetState = MutableStateFlow<JalvedorDialogState?>(null)
    private val changesHandlingState = MutableStateFlow(ChangesHandlingState())
    private var countdownJob: Job? = null

    private fun subscribeToSettings() {
        // Every account state emission shows loading and reloads settings: User loads the
        // logged-in settings, any other state loads the defaults.
        accountState.onEach {
            showLoadingDefault()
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
                shop58BonusItems.update {
                    bonuses.map { bonus -> Shop58BonusesData(bonus, mapShop58Bonus(bonus)) }
                }
            }
            .flowOn(Dispatchers.Default)
            .trackState(shop58BonusesFlow)
            .launchIn(viewModelScope)
    }

    private fun setupDefaultSettings() {
        executionResultFlow { combinedJalvedorInteractor.cancelBets() }
            .onSuccess { applySettings(it) }
            .flowOn(Dispatchers.Default)
            .trackState(defaultSettingsFlow)
            .launchIn(viewModelScope)
    }

    private fun setupLoggedInSettings() {
        executionResultFlow { combinedJalvedorInteractor.loadHistory() }
            .onSuccess { applySettings(it) }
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
    private suspend fun showBottomSheetError(error: JalvedorResult2.Error) {
        // Wait one second before replacing the current sheet with the error dialog.
        delay(1_000)

        // Sets error dialog as bet bottom sheet
        bottomSheetState.value =
            JalvedorDialogState.Result(
                resultMapper.createErrorState(resolveErrorMessage(error), ::navigateToUrl),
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
        if (accountState.value == UserState.Guest) {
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
                    currentJalvedor,
                    10_000,
                    isListOfAllPendingBets,
                    { _: JalvedorData -> repeatBet(jalvedorData, overaskData) },
                    ::navigateToTicketDetail,
                    { _: JalvedorData -> repeatOveraskBet(overaskData) },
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
