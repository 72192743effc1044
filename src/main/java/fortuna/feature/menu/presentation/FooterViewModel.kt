/*
 * Supplies the settings footer: fixed texts built from localised strings, the app version and
 * build number, a dual-currency config, and two StateFlows for the UI. A coroutine in
 * viewModelScope keeps the logged-in flag in step with whether the default user state is a User. A
 * one-second ClockTimer rewrites the login time text on each tick. The timer runs from a call to
 * isTimerRunning until stopTimer, which also empties the text.
 */
package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.ClockTimer
import melnotro.debugmenu.DebugMenuDataProvider
import melnotro.localisation.LocalisationManager
import melnotro.state2.UserState
import melnotro.userstate.UserStateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class FooterViewModel(
    private val debugMenuDataProvider: DebugMenuDataProvider,
    private val userStateRepository: UserStateRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val strings: LocalisationManager,
) : ViewModel() {
    private val timeText: MutableStateFlow<String> = MutableStateFlow("")
    private val timeTextFlow: StateFlow<String> = timeText.asStateFlow()
    private val isLoggedIn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isLoggedInFlow: StateFlow<Boolean> = isLoggedIn.asStateFlow()
    /**
     * Fetched once at construction and later filled with hours, minutes and seconds, in that
     * order.
     */
    private val loginTimeFormat = strings[StringKey.SETTINGS_LOGIN_TIME]
    /**
     * Read once from the config's current value, so later config updates are not reflected here.
     */
    private val dualCurrencyConfig = remoteConfigRepository.data.value.dualCurrencyConfig

    init {
        viewModelScope.launch {
            userStateRepository.observeDefaultState().collect { state ->
                isLoggedIn.value = state is UserState.User
            }
        }
    }

    private var clockTimer: ClockTimer = object : ClockTimer(
        intervalInMilliSecond = 1000,
    ) {
        override fun onTick(tick: Int) {
            // Splits the elapsed seconds into hours, minutes and seconds for the login time label
            val time = userStateRepository.getLastActivityMillis()
            // The value goes through TimeUnit.SECONDS conversions; for 3725 this gives 1 hour,
            // leaves 125, then 2 minutes, leaving 5 seconds.
            val timeInHours = TimeUnit.SECONDS.toHours(time)
            val remainTimeInSeconds = time - TimeUnit.HOURS.toSeconds(timeInHours)
            val timeInMinutes = TimeUnit.SECONDS.toMinutes(remainTimeInSeconds)
            val remainTimeInSeconds2 = remainTimeInSeconds - TimeUnit.MINUTES.toSeconds(timeInMinutes)
            timeText.value = String.format(loginTimeFormat, timeInHours, timeInMinutes, remainTimeInSeconds2)
        }
    }

    fun getAppVersion(): String = strings.format(StringKey.SETTINGS_APP_VERSION, debugMenuDataProvider.getAppVersion(), debugMenuDataProvider.getBuildNumber())

    fun getDisclaimer(): String = strings[StringKey.SETTINGS_DISCLAIMER]

    fun getExchangeRateText(): String = strings[StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL] + strings[StringKey.DUAL_CURRENCY_EXCHANGE_RATE]

    fun getDualCurrencyConfig(): DualCurrencyConfig = dualCurrencyConfig

    fun getTimeText(): StateFlow<String> = timeTextFlow

    fun getIsLoggedIn(): StateFlow<Boolean> = isLoggedInFlow

    /**
     * Starts the one-second timer and returns whatever startTicking returns.
     */
    fun isTimerRunning() = clockTimer.startTicking()

    fun stopTimer() {
        clockTimer.stopTicking()
        // Emptying the text stops the last tick's time from showing after the timer halts.
        timeText.value = ""
    }
}
