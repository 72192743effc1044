/*
 * Turns the results of user-repository and client-service calls into one stream of AccountEvent
 * values on LiveData, which the login screen follows. The screen's actions (manual login,
 * remember-me, terms, username change, phone check) start those calls. Repository user events are
 * collected in init and routed through handleUserEvent, and each event type and condition is
 * mapped to one AccountEvent. The flags loginInProgress, logoutRequested and termsAccepted carry
 * state from earlier calls into the later LOGGED_OUT handling. The observer registered with
 * observeForever in init must be removed in onCleared.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.biometric.BiometricManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import cz.pelvalin.fortuna.launch
import cz.pelvalin.fortuna.fragments.dialog.ChangePasswordDialog
import cz.pelvalin.fortuna.model.client.ChangeUsernameResponse
import cz.pelvalin.fortuna.model.client.ClientVerifyResponse
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService

import fortuna.core.config.data.Configuration
import fortuna.core.user.domain.UserEventType

import melnotro.callback.CallWrapper
import melnotro.callback.ResponseCallback
import okhttp3.ResponseBody
import app.home.UserStateUseCase
import androidx.lifecycle.DefaultLifecycleObserver

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import retrofit2.Call

/**
 * Also acts as the password-change dialog listener: cancelling the dialog logs the user out, and a
 * successful change is passed on as a PasswordChanged event.
 */
class LoginViewModel(
    private val clientService: ClientService,
    private val userRepository: UserRepository,
    val configuration: Configuration,
    private val persistentData: PersistentData,
    private val notificationWrapper: NotificationWrapper,
    private val biometricManager: BiometricManager,
    observeUserEventUseCase: UserStateUseCase
) : ViewModel(), DefaultLifecycleObserver, ChangePasswordDialog.PasswordChangedListener {
    /**
     * Holds the wrapper from the latest verifyPhone request so onCleared can cancel it; each new
     * verifyPhone call overwrites it.
     */
    private var verifyPhoneCall: CallWrapper? = null
    /**
     * Set when the server demands a password change, so a later LOGGED_OUT emits Close instead of
     * LoginFailed; finishLoginAttempt clears it, and onCleared reports a logout result if it is
     * still set.
     */
    private var loginInProgress: Boolean = false
    /**
     * Set only by requestLogout; the next LOGGED_OUT is consumed by resetting it, and no event is
     * emitted.
     */
    private var logoutRequested: Boolean = false
    /**
     * Stays null until acceptTermsAndFinish runs; only an explicit false turns LOGGED_OUT into
     * Skip.
     */
    private var termsAccepted: Boolean? = null
    /**
     * Nullable because user event types that handleUserEvent does not map reset the stream to
     * null.
     */
    private val mutableEvents = MutableLiveData<AccountEvent?>()
    val events: LiveData<AccountEvent?> = mutableEvents

    val rememberMeState = MutableStateFlow(true)

    /**
     * A Stop event forces false even when the user ticked remember-me: state true with last event
     * Stop gives false, and the next Reload gives true again. combine emits nothing until events
     * has a value, so the initial true holds until then.
     */
    val rememberMeChecked: StateFlow<Boolean> = combine(rememberMeState, events.asFlow()) { rememberMe, event ->
        rememberMe && event !is AccountEvent.Stop
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Has no replay, so a value emitted while nothing collects betsysIdFlow is dropped.
     */
    private val betsysIdEvents = MutableSharedFlow<Int?>()
    val userEvents = observeUserEventUseCase.observeUser()

    val betsysIdFlow = betsysIdEvents.asSharedFlow()

    /**
     * Stays null until the saved credentials are read in init.
     */
    private val sessionState = MutableStateFlow<String?>(null)
    val sessionStateFlow = sessionState.asStateFlow()

    /**
     * Kept in a field so the same instance can be passed to removeObserver in onCleared;
     * observeForever is not bound to any lifecycle.
     */
    private val loggedInObserver = Observer<Boolean?> { loggedIn -> onLoggedInChanged(loggedIn) }

    init {
        launch {
            sessionState.value = userRepository.getSavedCredentials()
        }
        userRepository.refreshLiveData.observeForever(loggedInObserver)
        launch {
            userRepository.userEvents.collect { state ->
                handleUserEvent(state)
            }
        }
    }

    val userStateFlow
        get() = userRepository.observeBiometricAvailability()

    /**
     * Only true emits Submit; false and null leave the current event unchanged.
     */
    private fun onLoggedInChanged(loggedIn: Boolean?) {
        when (loggedIn) {
            true -> mutableEvents.setValue(AccountEvent.Submit.INSTANCE)
            else -> {}
        }
    }

    fun showLoginScreen() {
        postDefaultEvent()
    }

    /**
     * Biometrics are re-enabled and Open is emitted before auto-login is requested.
     */
    fun resetLogin() {
        userRepository.setSkipBiometrics(false)
        mutableEvents.setValue(AccountEvent.Open.INSTANCE)
        userRepository.requestAutoLogin(true)
    }

    /**
     * Any change to the input discards the stored biometric credentials before the error event
     * carrying the text is emitted.
     */
    fun onInputChanged(text: CharSequence?) {
        clearCredentials()
        mutableEvents.setValue(AccountEvent.BiometricLoginError(text))
    }

    fun clearCredentials() {
        userRepository.clearBiometrics()
    }

    fun logoutUser() {
        userRepository.logout()
    }

    fun setRememberMe(rememberMe: Boolean) {
        rememberMeState.value = rememberMe
    }

    /**
     * Within each branch the first matching condition wins. For example, a NOT_LOGGED event with
     * tcVersion, tcUrl and betsysId 111 yields AcceptTc, not ChangeUsername.
     */
    fun handleUserEvent(event: UserRepository.UserEvent) {
        when (event.type) {
            UserEventType.LOGGED ->
                when {
                    // A null preregistration URL from the configuration is replaced by orEmpty.
                    LocalConfig.isSite("PL") && userRepository.isInactive ->
                        mutableEvents.setValue(AccountEvent.FinishPreregistration(
                            ConfigurationExtensionsKt.getWebViewUrl(configuration, "preregisteredForm").orEmpty()
                        ))
                    // The flag in ChangeUsername is true here and false in the NOT_LOGGED branch.
                    event.betsysId != null && CHANGE_USERNAME_CODES.any { it == event.betsysId } ->
                        mutableEvents.setValue(AccountEvent.ChangeUsername(true))
                    // loginInProgress is set so that a later LOGGED_OUT closes the flow with
                    // Close.
                    event.passwordChangeRequired == true -> {
                        loginInProgress = true
                        mutableEvents.setValue(AccountEvent.Cancel.INSTANCE)
                    }

                    else -> postDefaultEvent()
                }

            UserEventType.NOT_LOGGED ->
                when {
                    event.tcVersion != null && event.tcUrl != null ->
                        mutableEvents.setValue(AccountEvent.AcceptTc(event.tcUrl, event.tcVersion))

                    event.betsysId != null && CHANGE_USERNAME_CODES.any { it == event.betsysId } ->
                        mutableEvents.setValue(AccountEvent.ChangeUsername(false))
                    event.passwordChangeRequired == true -> {
                        loginInProgress = true
                        mutableEvents.setValue(AccountEvent.Cancel.INSTANCE)
                    }

                    // Stop also switches rememberMeChecked to false.
                    event.betsysId == 121 && LocalConfig.isSite("CZ", "SK", "HR") -> mutableEvents.setValue(AccountEvent.Stop.INSTANCE)
                    event.betsysId == 114 && LocalConfig.isSite("CZ") ->
                        mutableEvents.setValue(AccountEvent.VerificationFailed(event.betsysId))

                    // Any player message takes priority over the generic LoginFailed, which
                    // carries betsysId and timeToLogin.
                    event.playerMessage != null ->
                        mutableEvents.setValue(AccountEvent.DailyLimitExceeded(event.playerMessage))

                    else -> mutableEvents.setValue(AccountEvent.LoginFailed(event.betsysId, event.timeToLogin))
                }

            UserEventType.LOGGED_OUT ->
                when {
                    // Checked before loginInProgress. After requestLogout, a LOGGED_OUT only
                    // resets this flag, and loginInProgress keeps its value.
                    logoutRequested -> logoutRequested = false
                    loginInProgress -> {
                        loginInProgress = false
                        mutableEvents.setValue(AccountEvent.Close.INSTANCE)
                    }

                    // null (terms never answered) and true both give LoginFailed(null, null).
                    termsAccepted != false -> mutableEvents.setValue(AccountEvent.LoginFailed(null, null))
                    else -> mutableEvents.setValue(AccountEvent.Skip.INSTANCE)
                }

            // LOGIN_PROGRESS leaves the last event in place; any other unlisted type clears it to
            // null.
            UserEventType.LOGIN_PROGRESS ->
                Unit

            else -> mutableEvents.setValue(null)
        }
    }


    fun setSessionActive() {
        userRepository.setSkipBiometrics(true)
    }

    fun requestLogout() {
        // The flag is set before the repository call so that a LOGGED_OUT handled afterwards is
        // swallowed.
        logoutRequested = true
        userRepository.setLogoutResult()
    }

    fun postDefaultEvent() {
        mutableEvents.setValue(AccountEvent.Reload.INSTANCE)
    }

    /**
     * Passes showBiometricsPrompt as false, so this path never emits Start. It can still mark the
     * dialog as shown for the current nickname.
     */
    fun loginWithRememberMe(manualLogin: Boolean, showDialogIfNeeded: Boolean, username: String, password: String) {
        if (showDialogIfNeeded) {
            persistentData.addBiometricDialogDisplayedFor(userRepository.nickname)
        }
        performLogin(manualLogin, username, password, false)
    }

    fun showRegisterPrompt() {
        mutableEvents.setValue(AccountEvent.Idle.INSTANCE)
    }

    /**
     * rememberMeChecked is read at call time, so a preceding Stop event makes this a login without
     * remember-me.
     */
    fun loginManually(username: String, password: String) {
        mutableEvents.setValue(AccountEvent.Open.INSTANCE)
        userRepository.login(username, password, rememberMeChecked.value, ClientService.LoginType.MANUAL_LOGIN)
    }

    override fun onPasswordDialogCancelled() {
        userRepository.logout()
    }

    /**
     * Credentials are saved unless this is an auto-login. In that case only the remember-me choice
     * is stored, and auto-login is switched off. Start is emitted only when all four checks hold:
     * prompt allowed, weak biometrics available, biometrics not yet enabled, and the dialog not
     * yet shown for this nickname. Otherwise the attempt finishes.
     */
    fun performLogin(manualLogin: Boolean, username: String, password: String, showBiometricsPrompt: Boolean = true) {
        val rememberMe = rememberMeChecked.value
        try {
            if (!userRepository.isAutoLogin) {
                userRepository.saveCredentials(manualLogin, rememberMe, username, password)
            } else {
                persistentData.keepMeL = rememberMe
                userRepository.setAutoLogin(false)
            }
            if (showBiometricsPrompt && biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS && persistentData.isBiometrics.not() && !persistentData.hasBiometricDialogDisplayedFor(
                    userRepository.nickname
                )
            ) {
                mutableEvents.setValue(AccountEvent.Start.INSTANCE)
            } else {
                finishLoginAttempt()
            }
        } catch (e: SecurityException) {
            finishLoginAttempt()
        }
    }

    /**
     * Emits Back only after loginInProgress is cleared and the notification config is refreshed.
     */
    private fun finishLoginAttempt() {
        loginInProgress = false
        notificationWrapper.updateNotificationConfig()
        mutableEvents.setValue(AccountEvent.Back.INSTANCE)
    }

    fun acceptTermsAndFinish(accepted: Boolean, tcVersion: String) {
        // Stored before the request so that the LOGGED_OUT handling sees the user's choice.
        termsAccepted = accepted
        clientService.acceptTermsAndFinishLogin(accepted, tcVersion)
    }

    /**
     * Outcomes: usernameChanged gives UsernameChanged(newUsername), and a betsysId in
     * BETSYS_IDS_USERNAME_PROBLEM gives UsernameChangeError(true). Null data, HTTP errors and
     * exceptions all give UsernameChangeError(false).
     */
    fun changeUsername(oldUsername: String, newUsername: String, password: String) {
        clientService.changeUsername(
            oldUsername,
            newUsername,
            password,
            object : ResponseCallback() {
                override fun onData(data: Any?) {
                    (data as ChangeUsernameResponse?).let { response ->
                        when {
                            response != null && response.usernameChanged ->
                                mutableEvents.setValue(AccountEvent.UsernameChanged(newUsername))
                            response != null && response.betsysId != null &&
                                BETSYS_IDS_USERNAME_PROBLEM.any { it == response.betsysId } ->
                                mutableEvents.setValue(AccountEvent.UsernameChangeError(true))

                            else -> mutableEvents.setValue(AccountEvent.UsernameChangeError(false))
                        }
                    }
                }

                override fun onError(code: Int, apiError: ResponseBody?, message: String) {
                    mutableEvents.setValue(AccountEvent.UsernameChangeError(false))
                }

                override fun onException(call: Call<*>?, t: Throwable) {
                    mutableEvents.setValue(AccountEvent.UsernameChangeError(false))
                }
            }
        )
    }

    /**
     * If the code is verified and logged is known, true loads the overview and false logs in again
     * with the given credentials. Otherwise the response's betsysId (possibly null) goes to
     * betsysIdFlow. Null data, errors and exceptions emit null. emit suspends, so each emission is
     * wrapped in launch.
     */
    fun verifyPhone(code: String, username: String, password: String) {
        verifyPhoneCall = clientService.verifyPhone(code, object : ResponseCallback() {
            override fun onData(data: Any?) {
                (data as ClientVerifyResponse?).let { success ->
                    if (success != null) {
                        if (success.verified && success.logged != null) {
                            if (success.logged) clientService.loadOverview(true, true)
                            else loginManually(username, password)
                        } else {
                            launch {
                                betsysIdEvents.emit(success.betsysId)
                            }
                        }
                    } else launch { betsysIdEvents.emit(null) }
                }
            }

            override fun onError(code: Int, apiError: ResponseBody?, message: String) {
                launch { betsysIdEvents.emit(null) }
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                launch { betsysIdEvents.emit(null) }
            }
        })
    }

    override fun onPasswordChanged(newPassword: String) {
        mutableEvents.setValue(AccountEvent.PasswordChanged(newPassword))
    }

    /**
     * Cancels any pending phone verification and reports a logout result if a login is still in
     * progress. It then detaches the forever observer, which would otherwise outlive the
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        verifyPhoneCall?.cancel()
        if (loginInProgress) userRepository.setLogoutResult()
        userRepository.refreshLiveData.removeObserver(loggedInObserver)
    }
}

/**
 * betsysId values that route handleUserEvent to ChangeUsername in both LOGGED and NOT_LOGGED.
 */
private val CHANGE_USERNAME_CODES = intArrayOf(111, 52, 1002, 108)
/**
 * A subset of CHANGE_USERNAME_CODES. changeUsername reports these as UsernameChangeError(true),
 * and any other failure as false.
 */
private val BETSYS_IDS_USERNAME_PROBLEM = intArrayOf(111, 108)
