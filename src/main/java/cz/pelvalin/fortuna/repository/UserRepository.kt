/*
 * Keeps the signed-in client's state: one loaded ClientOverview drives every account getter, the
 * balance StateFlow and the switcher LiveData, and a null overview means a guest. Login,
 * verification, refresh and logout results arrive through the set...Result methods, and each one
 * ends by posting a UserEvent on a shared flow. CredentialLoader encrypts credentials on a
 * background thread, and requestAutoLogin decrypts them later to call ClientService.login. A
 * successful login or verification starts OverviewRefresher (a main-looper reload every five
 * minutes) and the keep-alive timer, and clearAfterLogout stops both.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.exponea.sdk.Exponea
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import cz.pelvalin.fortuna.activities.BiometricLoginActivity
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.model.client.ClientLoginResponse
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.model.navipro.client.ClientStatus
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.TicketKind
import fortuna.core.user.domain.UserEventType
import melnotro.analytics2.AnalyticsEvent
import melnotro.analytics2.AnalyticsListener
import app.home.NewApiChecker
import melnotro.livedata.updateValue
import home.domain.ForcedFetcher
import melnotro.contentstate.ContentState
import app.account2.EncryptedValueCodec
import app.account.SessionStore
import app.core.TextFormatter
import app.core.SessionKeepAlive
import melnotro.userstate.UserStateRepository
import melnotro.state2.UserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.qualifier.named
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Implements UserStateRepository by delegating to local members: isSessionActive to isLogged,
 * clearState to forceLogout, refreshState to refreshOverview. Koin supplies the session store,
 * refresh use case, currency parser and analytics listener, so the class must be built inside a
 * started Koin context.
 */
class UserRepository(
    private val persistentData: PersistentData,
    private val persistedDataProvider: ContentState,
    private val clientService: ClientService,
    private val security: EncryptedValueCodec,
    private val context: Context,
    private val translations: TranslationsRepository,
    private val analyticsEnabled: Boolean,
    private val requestMarketingBannerList: ForcedFetcher,
    private val configManager: ConfigurationManager,
    private val isUsingNewApi: NewApiChecker,
    private val loginMutexService: LoginMutexService,
) : KoinComponent, CoroutineScope, UserStateRepository {
    /**
     * Launched work runs on the main dispatcher. SupervisorJob keeps one failed launch from
     * cancelling the others or the scope.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()
    /**
     * Injected lazily on first use. The JvmName stops the generated getter from clashing with the
     * explicit getSessionManager() below.
     */
    @get:JvmName("sessionStore") private val sessionManager: SessionStore by inject()
    private val refreshUseCase: RefreshRepositoriesUseCase by inject()
    private val currencyParser: CurrencyParser by inject()

    /**
     * No replay, one extra slot and DROP_OLDEST, so tryEmit never suspends or fails. An event
     * posted with no collector is lost, and a lagging collector loses the older pending event in
     * favour of the newest.
     */
    private val userEventFlow = MutableSharedFlow<UserEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Starts as null until an overview is first set. observeUserState filters the null out, while
     * observeState exposes it.
     */
    private val userState = MutableStateFlow<UserState?>(null)

    private val analytics: AnalyticsListener
    /**
     * Read once at construction, so later changes in persistentData are not reflected. The same
     * holds for endpoint below.
     */
    val rememberedUserId: String? = persistentData.rememberedUserId
    val userEvents: SharedFlow<UserEvent> = userEventFlow
    val endpoint: String? = persistentData.endpoint?.url
    /**
     * Set only by forceLogout and cleared by resetLoggingOut, which a successful refresh also
     * calls.
     */
    var loggingOut = false
        private set
    /**
     * Holds whole seconds, not milliseconds. Zero makes getLoginDurationSeconds reload it from the
     * session store or the persisted login time.
     */
    var loginTimestamp: Long = 0

    /**
     * The only source for isLogged and every account getter below, and setOverview is its only
     * writer.
     */
    private var overview: ClientOverview? = null
    var lastEvent: UserEvent? = null
        private set
    private var autoLogin = false
    /**
     * While true, createLoginIntent always chooses the password screen.
     */
    private var skipBiometrics = false
    private var refreshRequested = false

    private val stateNotifier = MutableLiveData<Boolean>()
    /**
     * Delivers each refresh trigger once, and triggerRefreshEvent posts true into it.
     */
    private val refreshEvent = SingleLiveEvent<Boolean>()
    val refreshLiveData: LiveData<Boolean> = refreshEvent

    /**
     * Turned on after login, verification and a successful refresh, and off by clearAfterLogout
     * and stopRefreshing.
     */
    private val sessionTimer = SessionKeepAlive()

    private val overviewRefresher = OverviewRefresher(clientService)

    init {
        // Resolved eagerly at construction, unlike the lazily injected members above.
        analytics = get<AnalyticsListener>()
    }

    /**
     * Works on a new thread: it decrypts the stored username and password, then either logs in
     * silently or wipes the stored credentials and reports NOT_LOGGED through setLoginResult(null,
     * null). On the new API, a biometric login needs the password, while a plain auto-login sends
     * the remember-me token instead. The old API always needs the password. The mutex block only
     * starts the thread, and the decryption and login run afterwards.
     */
    fun requestAutoLogin(biometrics: Boolean) {
        loginMutexService.withLockBlocking {
            object : Thread() {
                override fun run() {
                    val loadedUserName = persistentData.username
                    // Each stored value is decrypted together with its companion field from
                    // persistentData.
                    val loadedTimeStamp = persistentData.encryptedUsername
                    var decUserName: String? = null
                    val loadedPassword = persistentData.password
                    val loadedKeyIv = persistentData.encryptedPassword
                    var decPassword: String? = null
                    var userNameInPassword: String? = null
                    // A decryption failure is swallowed and leaves the value null, which the
                    // checks below treat as missing credentials.
                    if (loadedUserName != null) {
                        try {
                            decUserName = security.decryptValue(
                                loadedUserName,
                                loadedTimeStamp,
                            )
                        } catch (_: Exception) {
                        }
                    }
                    try {
                        if (loadedPassword != null) {
                            decPassword = security.decryptValue(
                                loadedPassword,
                                loadedKeyIv,
                            )
                        }
                    } catch (_: Exception) {
                    }
                    // Reading the remember-me token may throw, and a failure leaves it null.
                    try {
                        userNameInPassword = persistedDataProvider.description
                    } catch (_: Exception) {
                    }

                    if (isUsingNewApi.isNewApiEndpoint()) {
                        if (biometrics) {
                            if (decUserName.isNullOrEmpty() || decPassword.isNullOrEmpty()) {
                                // A missing piece clears saved credentials, biometrics and
                                // keep-me-logged-in, then reports a failed login. The same wipe
                                // appears in the other two branches.
                                persistentData.credentialsSaved = false
                                persistentData.saveCredentials(null, null, null, null)
                                persistentData.setBiometrics(false)
                                persistentData.keepMeL = false
                                setLoginResult(null, null)
                            } else {
                                // Stores the biometrics flag, so isAutoLogin reads true only for a
                                // biometric attempt.
                                setAutoLogin(biometrics)
                                clientService.login(
                                    decUserName!!,
                                    decPassword,
                                    null,
                                    true,
                                    ClientService.LoginType.BIOMETRICS
                                )
                            }
                        } else {
                            if (decUserName.isNullOrEmpty() || userNameInPassword.isNullOrEmpty()) {
                                persistentData.credentialsSaved = false
                                persistentData.saveCredentials(null, null, null, null)
                                persistentData.setBiometrics(false)
                                persistentData.keepMeL = false
                                setLoginResult(null, null)
                            } else {
                                setAutoLogin(biometrics)
                                // The remember-me token takes the password's place, and rememberMe
                                // is true on both new-API paths.
                                clientService.login(
                                    decUserName!!,
                                    null,
                                    userNameInPassword,
                                    true,
                                    ClientService.LoginType.AUTO_LOGIN
                                )
                            }
                        }
                    } else {
                        if (decUserName.isNullOrEmpty() || decPassword.isNullOrEmpty()) {
                            persistentData.credentialsSaved = false
                            persistentData.saveCredentials(null, null, null, null)
                            persistentData.setBiometrics(false)
                            persistentData.keepMeL = false
                            setLoginResult(null, null)
                        } else {
                            setAutoLogin(biometrics)
                            // Old API: rememberMe stays false, and the login type follows the
                            // biometrics flag.
                            clientService.login(
                                decUserName!!,
                                decPassword,
                                null,
                                false,
                                if (biometrics) ClientService.LoginType.BIOMETRICS else ClientService.LoginType.AUTO_LOGIN
                            )
                        }
                    }
                }
            }.start()
        }
    }

    /**
     * Returns at once. CredentialLoader runs decryptMap on n and p on its own thread and persists
     * the results later.
     */
    fun saveCredentials(biometrics: Boolean, autoLogin: Boolean, n: String, p: String) {
        CredentialLoader(n, this, biometrics, autoLogin, p).start()
    }

    /**
     * Unlike requestAutoLogin, this call takes no login mutex and leaves the autoLogin flag
     * unchanged.
     */
    fun login(username: String, password: String, rememberMe: Boolean, loginType: ClientService.LoginType) {
        clientService.login(username, password, null, rememberMe, loginType)
    }

    /**
     * True only when a username, the endpoint's secret and keep-me-logged-in are all stored. The
     * secret is the remember-me token on the new API and the password on the old API, and empty
     * strings count as missing.
     */
    fun hasStoredCredentials(): Boolean {
        if (persistentData.username.isNullOrEmpty())
            return false

        val password = if(isUsingNewApi.isNewApiEndpoint()) {
            persistedDataProvider.description
        } else {
            persistentData.password
        }

        if (password.isNullOrEmpty())
            return false

        return persistentData.keepMeL
    }

    /**
     * Needs both the user's biometrics setting and hardware able to authenticate with a weak
     * biometric. Any other result than BIOMETRIC_SUCCESS gives false.
     */
    fun isBiometricHardwareReady(): Boolean {
        val biometricManager = BiometricManager.from(context)
        return persistentData.isBiometrics &&
            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Computes availability once and emits it as a single value, so collectors never see later
     * changes. It checks the same secrets as hasStoredCredentials but does not require
     * keep-me-logged-in.
     */
    fun observeBiometricAvailability(): Flow<Boolean> {
        val availability = if (isUsingNewApi.isNewApiEndpoint()) {
            isBiometricHardwareReady() &&
                !persistentData.username.isNullOrEmpty() &&
                !persistedDataProvider.description.isNullOrEmpty()
        } else {
            isBiometricHardwareReady() &&
                !persistentData.username.isNullOrEmpty() &&
                !persistentData.password.isNullOrEmpty()
        }
        return flowOf(availability)
    }

    /**
     * Stored credentials with biometrics off give true. Biometrics ready, or no credentials at
     * all, give false.
     */
    fun isPasswordLoginRequired(): Boolean = hasStoredCredentials() && !isBiometricHardwareReady()

    val isAutoLogin get(): Boolean = autoLogin

    /**
     * Logged in simply means an overview is loaded. After setOverview(null), every getter below
     * returns null or its default.
     */
    val isLogged: Boolean get() = overview != null

    override fun isSessionActive(): Boolean = isLogged

    /** UFC streams and the IMG tracker's video need a logged-in session. */
    fun hasUfcAccess(): Boolean = isLogged

    val clientId get() = overview?.clientID

    fun getUserId(): String? = overview?.userId

    val stateId get() = overview?.stateID

    /**
     * Falls back to a fixed marker for a guest or an overview without a phase.
     */
    val businessPhase get() = overview?.accountBusinessPhase ?: "anonymous-state-id"

    /**
     * The agreement number plus the current millisecond clock. Agreement 123 gives "123_" followed
     * by the millis, and a guest's key starts with an underscore.
     */
    fun buildSessionKey(): String {
        val agreement = overview?.agreementNumber ?: ""
        return "${agreement}_${DateTime().millis}"
    }

    val balance get() = overview?.balance

    /**
     * Truncated by toInt, and 0 for a guest or missing points.
     */
    val points get() = overview?.points?.toInt() ?: 0

    val currency get() = overview?.currency

    /**
     * Null when there is no configuration or supported list. CurrencyCode.valueOf throws for a key
     * that is not one of its constants.
     */
    val confirmedCurrency: CurrencyCode?
        get() {
            val supportedKeys = configManager.configuration?.supportedCurrencies ?: return null
            val match = supportedKeys.firstOrNull { it != currency?.name }
            return match?.let { CurrencyCode.valueOf(it) }
        }

    val email get() = overview?.email

    val firstname get() = overview?.firstname

    val lastname get() = overview?.lastname

    val nickname get() = overview?.nickname

    /**
     * Null for a guest, otherwise first and last name joined by one space.
     */
    val fullName get() = if (!isLogged) null else "$firstname $lastname"

    /**
     * Each button value is 0.0 for a guest or when missing.
     */
    val button1 get() = overview?.button1 ?: 0.0

    val button2 get() = overview?.button2 ?: 0.0

    val button3 get() = overview?.button3 ?: 0.0

    val agreementNumber get() = overview?.agreementNumber

    val clientNumber get() = overview?.clientNumber

    val bankAccount get() = overview?.bankAccount

    val expirationDate get() = overview?.expirationDate

    /**
     * False for a guest, since a null status is not PENDING.
     */
    fun getIsConsentPending(): Boolean {
        val consentStatus = overview?.consentStatus
        return consentStatus == ConsentStatus.PENDING
    }

    val isConsentAgreed get() = overview?.consentStatus == ConsentStatus.AGREED

    /** Marketing emails go to a client who agreed to the consent (the consent popup's agreement, in the loaded overview). */
    val marketingEmailsAllowed get() = overview?.consentStatus == ConsentStatus.AGREED

    /** A verified client has proved his identity, and his age with it (the loaded overview's status). */
    val isOver18 get() = overview?.status == ClientStatus.VERIFIED

    /** Only an adult can hold an account: a client whose overview is loaded (the age gate and registration check it). */
    val isAdult get() = overview != null

    /**
     * These checks compare the raw stateID, so all of them are false for a guest or a null
     * stateID.
     */
    val isBlocked get() = overview?.stateID == 99

    val isSuspended get() = overview?.stateID == 95

    val isClosed get() = overview?.stateID == 130

    val isExcluded get() = overview?.stateID == 200

    val isInactive get() = overview?.stateID == 20

    val isRegistered get() = overview?.status == ClientStatus.REGISTERED

    /** Registered and confirmed, not yet verified: the forum asks a PL user to finish it before posting. */
    val isVerificationIncomplete get() = overview?.status == ClientStatus.CONFIRMED

    /**
     * Localised through TranslationsRepository, and null when there is no currency.
     */
    val currencyName get() = currency?.getName(translations)

    val switcherStateNotifier get() = stateNotifier

    val ageVerificationProcess get() = overview?.ageVerificationProcess

    /**
     * Pairs the snackbar text with a second string chosen by stateId and site, or returns null.
     * Example: stateId 30 gives the account.full.snackbar text with "5" on PL, with "6" on CZ or
     * SK, and null elsewhere. States 99 and 95 build the text from expirationDate, and 200 pairs
     * its text with null.
     */
    val snackbarMessage: Pair<String?, String?>?
        get() = when (stateId) {
            30 ->
                if (LocalConfig.isSite("CZ", "SK")) {
                    translations.get("account.full.snackbar") to "6"
                } else if (LocalConfig.isSite("PL")) {
                    translations.get("account.full.snackbar") to "5"
                } else {
                    null
                }
            110 ->
                if (LocalConfig.isSite("CZ")) {
                    translations.get("account.retail.snackbar") to "6"
                } else {
                    null
                }
            99 ->
                if (LocalConfig.isSite("CZ", "SK", "PL")) {
                    TextFormatter.expirationMessage(expirationDate, translations) to "6"
                } else {
                    null
                }
            95 ->
                if (LocalConfig.isSite("PL")) {
                    TextFormatter.expirationMessage(expirationDate, translations) to "6"
                } else {
                    null
                }
            200 -> translations.get("client.excluded.snackbar") to null
            else -> null
        }

    /**
     * Decides over the same stateIds as snackbarMessage. Any other stateId, including a guest's
     * null, gives false.
     */
    val isSnackbarAllowed get() = when (stateId) {
        30 -> true
        99 -> LocalConfig.isSite("CZ", "SK", "PL")
        95 -> LocalConfig.isSite("PL")
        110 -> LocalConfig.isSite("CZ")
        200 -> true
        else -> false
    }

    /**
     * Both flags true: the task runs at once whatever the time since the last refresh, and its
     * next load is forced.
     */
    fun forceRefreshOverview() {
        overviewRefresher.scheduleRefresh(
            true,
            true,
        )
    }

    /**
     * Fills a zero timestamp lazily, then returns whole seconds elapsed. A start at 1000 s read at
     * 1300 s gives 300.
     */
    fun getLoginDurationSeconds(): Long {
        if (loginTimestamp == 0L) {
            loginTimestamp = sessionManager.sessionStart ?: persistentData.loginTime
        }
        return System.currentTimeMillis() / 1_000 - loginTimestamp
    }

    fun getSessionToken(): String? = persistentData.notificationToken

    override fun getUserToken(): String? = getSessionToken()

    /**
     * Decrypts the stored username with its companion value. Unlike requestAutoLogin, a decryption
     * failure is not caught here.
     */
    fun getSavedCredentials(): String? {
        val salt = persistentData.username
        val timestamp = persistentData.encryptedUsername

        return if (salt.isNullOrEmpty()) {
            null
        } else {
            security.decryptValue(salt, timestamp)
        }
    }

    fun getSessionManager(): SessionStore = sessionManager

    fun resetLoggingOut() {
        loggingOut = false
    }

    fun isBalanceHidden(): Boolean = persistentData.isHiddenBalance

    /**
     * Persists the flag first, because toBalanceState reads it back through isBalanceHidden.
     * Observers then get the republished state.
     */
    fun setBalanceHidden(hidden: Boolean) {
        persistentData.setHiddenBalance(hidden)
        userState.value = toBalanceState(
            balance,
            overview?.currency?.name ?: "",
        )
    }

    /**
     * A guest always maps to Guest.INSTANCE, whatever arguments are passed. A logged client maps
     * to a User with clientId converted by toInt, the given balance, the parsed currency code and
     * the hidden flag.
     */
    fun toBalanceState(
        balance: Double?,
        currencyCode: String,
    ): UserState = if (isLogged) {
        UserState.User(
            clientId?.toInt(),
            balance,
            currencyParser.parse(currencyCode),
            isBalanceHidden(),
        )
    } else {
        UserState.Guest.INSTANCE
    }

    val isRefreshRequested get() = refreshRequested

    fun setRefreshRequested(requested: Boolean) {
        refreshRequested = requested
    }

    fun setAutoLogin(autoLogin: Boolean) {
        this.autoLogin = autoLogin
    }

    fun triggerRefreshEvent() {
        refreshEvent.updateValue(true)
    }

    /**
     * Records the overview and, when analytics is on and a nickname exists, identifies the user.
     * It then republishes the balance state (an empty currency code when absent) and posts
     * isLogged to the switcher LiveData. Every login, verification, refresh and logout path goes
     * through here.
     */
    fun setOverview(overview: ClientOverview?) {
        this.overview = overview
        overview?.nickname?.takeIf { analyticsEnabled }?.let {
            analytics.onEvent(
                AnalyticsEvent.IdentifyUser(
                    overview.userId.toString(),
                    it,
                ),
            )
        }
        val strValue = overview?.currency?.name
        userState.value = toBalanceState(
            overview?.balance,
            strValue ?: "",
        )
        stateNotifier.updateValue(isLogged)
    }

    /**
     * Failure means a null response, a response with logged false, or a null overview. It clears
     * the overview, runs the teardown and posts NOT_LOGGED. Only an explicit logged-false response
     * also drops the remember-me token, so requestAutoLogin's null call leaves it in place.
     */
    fun setLoginResult(
        loginResult: ClientLoginResponse?,
        overview: ClientOverview?,
    ) {
        if (loginResult == null || !loginResult.logged || overview == null) {
            if (loginResult != null && !loginResult.logged) {
                persistentData.rememberMeToken = null
                FortunaLogger.log(
                    "loginResponse: false, remember me token invalidated",
                    "SetLoginResult",
                )
            }
            setOverview(null)
            clearAfterLogout()
            postEvent(
                UserEvent(
                    UserEventType.NOT_LOGGED,
                    loginResult,
                    null,
                    null,
                ),
            )
        } else {
            // Stores the token that requestAutoLogin sends in place of a password on the new API.
            persistedDataProvider.description = loginResult.rememberMeToken

            setOverview(overview)
            loginTimestamp = System.currentTimeMillis() / 1_000
            FirebaseCrashlytics.getInstance().setCustomKey(
                "isLogged",
                true,
            )
            nickname?.let {
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "nickname",
                    it,
                )
            }

            persistentData.notificationToken = loginResult.notificationToken

            postEvent(
                UserEvent(
                    UserEventType.LOGGED,
                    loginResult,
                    null,
                    null,
                ),
            )
            // Persisting the time lets getLoginDurationSeconds recover it once the in-memory
            // timestamp is zero.
            persistentData.loginTime = loginTimestamp
            sessionManager.sessionStart = loginTimestamp
            // The refresher expects milliseconds. Marking this moment makes the next reload wait
            // the full five minutes rather than run at once.
            overviewRefresher.updateLastRefresh(loginTimestamp * 1_000)
            overviewRefresher.scheduleRefresh(false, false)
            sessionTimer.setActive(true)
            launch {
                requestMarketingBannerList.fetch()
            }
        }
    }

    /**
     * Same start-up as a successful login but with no login response, so no remember-me token,
     * notification token or Crashlytics key is touched. The overview is set before the null check,
     * and a null one also sends an empty analytics event.
     */
    fun setVerificationResult(overview: ClientOverview?) {
        setOverview(overview)
        if (overview == null) {
            analytics.onEvent(AnalyticsEvent.EmptyEvent.instance)
            clearAfterLogout()
            postEvent(
                UserEvent(
                    UserEventType.NOT_LOGGED,
                    null,
                    null,
                ),
            )
        } else {
            loginTimestamp = System.currentTimeMillis() / 1_000
            postEvent(
                UserEvent(
                    UserEventType.LOGGED,
                    null,
                    null,
                ),
            )
            persistentData.loginTime = loginTimestamp
            sessionManager.sessionStart = loginTimestamp
            overviewRefresher.updateLastRefresh(loginTimestamp * 1_000)
            overviewRefresher.scheduleRefresh(false, false)
            sessionTimer.setActive(true)
            launch {
                requestMarketingBannerList.fetch()
            }
        }
    }

    fun notifyLoginProgress() {
        postEvent(
            UserEvent(
                UserEventType.LOGIN_PROGRESS,
                null,
                null,
            ),
        )
    }

    /**
     * Turns off keep-me-logged-in and drops the remember-me token. Biometric data is removed only
     * when biometrics are off, so an enabled biometric login keeps it.
     */
    fun clearPersistedCredentials() {
        persistentData.keepMeL = false
        persistentData.credentialsSaved = false
        persistentData.clearRememberMeToken()

        if (!persistentData.isBiometrics) {
            persistentData.clearBiometricData()
        }
    }

    /**
     * Unlike clearPersistedCredentials, this always removes biometric data and turns biometrics
     * off, but keeps the remember-me token.
     */
    fun clearBiometrics() {
        persistentData.keepMeL = false
        persistentData.clearBiometricData()
        persistentData.setBiometrics(false)
    }

    /**
     * The teardown shared by every not-logged outcome. It stops the refresher and keep-alive,
     * resets the Crashlytics keys, forgets the notification token and session start, and refetches
     * marketing banners. It leaves the overview alone, which callers clear through
     * setOverview(null).
     */
    fun clearAfterLogout() {
        overviewRefresher.cancelRefresh()
        sessionTimer.setActive(false)
        FirebaseCrashlytics.getInstance().setCustomKey(
            "isLogged",
            false,
        )
        FirebaseCrashlytics.getInstance().setCustomKey(
            "nickname",
            "",
        )
        persistentData.notificationToken = null
        sessionManager.sessionStart = null
        launch {
            requestMarketingBannerList.fetch()
        }
    }

    /**
     * Full local logout. It refreshes repositories in the background, clears the overview and both
     * session stores, drops cached client data and the remember-me token, and passes the messaging
     * token to Exponea once it arrives. It ends with the teardown and LOGGED_OUT.
     */
    fun setLogoutResult() {
        launch { refreshUseCase.invoke(true) }
        setOverview(null)
        analytics.onEvent(AnalyticsEvent.EmptyEvent.instance)
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            Exponea.handleNewToken(
                context,
                token,
            )
        }
        val userDataStore = get<SessionStore>()
        userDataStore.clear()
        sessionManager.clear()
        persistentData.cachedClientData = null
        persistentData.cachedClientSettings = null
        persistentData.rememberMeToken = null
        FortunaLogger.log(
            "remember me token invalidated",
            "SetLogoutResult",
        )
        clearAfterLogout()
        postEvent(
            UserEvent(
                UserEventType.LOGGED_OUT,
                null,
                null,
            ),
        )
    }

    /**
     * Changes no local state itself. onLoggedOut runs when ClientService invokes its callback.
     */
    fun logout(onLoggedOut: (() -> Unit)? = null) {
        loginMutexService.withLockBlocking {
            clientService.logout {
                onLoggedOut?.invoke()
            }
        }
    }

    /**
     * Pauses keep-alive and periodic reloads but keeps the overview, so the client stays logged
     * in.
     */
    fun stopRefreshing() {
        sessionTimer.setActive(false)
        overviewRefresher.cancelRefresh()
    }

    /**
     * Guests send nothing, and for a logged client the timer decides whether a keep-alive is due.
     */
    override fun keepAlive() {
        if (!isLogged) {
            return
        }
        sessionTimer.sendKeepAliveIfDue()
    }

    /**
     * Schedules a reload now and restarts the keep-alive after 5 s, the latter only if still
     * logged in by then. Handler() binds to the calling thread's looper, so the caller needs one.
     */
    fun scheduleDelayedRefresh(refreshRepository: Boolean) {
        val handler = Handler()
        handler.postDelayed({
            if (isLogged) {
                sessionTimer.setActive(true)
            }
        }, 5000L)
        overviewRefresher.scheduleRefresh(refreshRepository, false)
    }

    /**
     * The Koin flag feature_cb_full selects COMBINED and EGAMES when true, otherwise MAIN, LIVE
     * and EGAMES. The action runs once per kind in that order, and get throws if the flag is not
     * defined.
     */
    fun forEachTicketKind(action: (TicketKind) -> Unit) {
        val hasUnifiedTicketList = getKoin().get<Boolean>(
            named("feature_cb_full"),
        )
        val ticketKinds = if (hasUnifiedTicketList) {
            arrayOf(
                TicketKind.COMBINED,
                TicketKind.EGAMES,
            )
        } else {
            arrayOf(
                TicketKind.MAIN,
                TicketKind.LIVE,
                TicketKind.EGAMES,
            )
        }
        for (ticketKind in ticketKinds) {
            action(ticketKind)
        }
    }

    fun setSkipBiometrics(skipBiometrics: Boolean) {
        this.skipBiometrics = skipBiometrics
    }

    /**
     * Picks the biometric screen only when biometrics are ready, not skipped and no username key
     * is given. Otherwise LoginActivity receives the key as username and, for a non-null arg, the
     * login message, while arg's own value is never put in the intent. A SecurityException
     * disables biometrics, shows a toast and falls back to a plain LoginActivity intent.
     */
    fun createLoginIntent(
        biometrics: Boolean?,
        arg: String?,
        key: String? = null,
    ): Intent {
        try {
            val intent: Intent
            if (isBiometricHardwareReady() && !skipBiometrics && key == null) {
                intent = Intent(
                    context,
                    BiometricLoginActivity::class.java,
                )
                intent.putExtras(
                    bundleOf(
                        "biometrics-switch" to biometrics,
                        "login-message" to "biometrics.login.request",
                    ),
                )
            } else {
                intent = Intent(
                    context,
                    LoginActivity::class.java,
                )
                if (biometrics != null) {
                    intent.putExtra(
                        "biometrics-switch",
                        biometrics,
                    )
                }
                intent.putExtras(
                    bundleOf(
                        "biometrics-switch" to biometrics,
                        "username" to key,
                    ),
                )
                if (arg != null) {
                    intent.putExtra(
                        "login-message",
                        "biometrics.login.request",
                    )
                }
            }
            return intent
        } catch (e: SecurityException) {
            FortunaLogger.logError(e)
            clearBiometrics()
            FtnToast.create(
                context,
                translations.get("biometrics.exception"),
            ).display()
            val intent = Intent(
                context,
                LoginActivity::class.java,
            )
            if (biometrics != null) {
                intent.putExtra(
                    "biometrics-switch",
                    biometrics,
                )
            }
            if (arg != null) {
                intent.putExtra(
                    "login-message",
                    "biometrics.login.request",
                )
            }
            return intent
        }
    }

    override fun refreshState() = refreshOverview()

    /**
     * Forces a load on every call, with no check that a client is logged in.
     */
    fun refreshOverview() {
        clientService.loadOverview(true, false)
    }

    /**
     * Asks the server for the overview past its cache. The refresh is marked as requested, so a
     * failed one is taken quietly by the screen that asked (its NOT_REFRESHED handler consumes the
     * flag); a guest has no overview to ask for.
     */
    fun clearCache() {
        if (!isLogged) return
        refreshRequested = true
        refreshOverview()
    }

    /**
     * A null result ends the session with the teardown. If a client was logged in before, it also
     * clears that client's ticket-task states for each ticket kind and posts NOT_REFRESHED, with
     * the inactivity message when the refresh came from keep-alive. A loaded overview keeps the
     * refresher and keep-alive running and posts REFRESHED.
     */
    fun setRefreshResult(
        detail: ClientOverview?,
        isKeepAlive: Boolean,
    ) {
        // Captured before setOverview replaces it, because the ticket cleanup and the state-change
        // flag need the old client.
        val previousOverview = overview
        setOverview(detail)
        if (detail == null) {
            analytics.onEvent(AnalyticsEvent.EmptyEvent.instance)
            clearAfterLogout()
            if (previousOverview != null) {
                forEachTicketKind {
                    TicketTaskState.Storage.instance.clearState(
                        previousOverview.clientID?.toInt(),
                        it,
                    )
                }
                postEvent(
                    UserEvent(
                        UserEventType.NOT_REFRESHED,
                        null,
                        if (isKeepAlive) "client.autologout.inactivity" else "client.autologout",
                    ),
                )
            }
        } else {
            val stateID = detail.stateID
            // Reschedules only when no cycle is active, so a running cycle keeps its timing.
            if (!overviewRefresher.isRefreshing) {
                overviewRefresher.scheduleRefresh(
                    false,
                    false,
                )
            }
            sessionTimer.setActive(true)
            FirebaseCrashlytics.getInstance().setCustomKey(
                "isLogged",
                true,
            )
            nickname?.let {
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "nickname",
                    it,
                )
            }
            // Tells whether the stateID changed. Old 30 and new 99 give true, equal ids give
            // false, and a missing id on either side gives null.
            val previousStateId = previousOverview?.stateID
            val stateId = if (previousStateId != null && stateID != null) {
                previousStateId != stateID
            } else {
                null
            }
            postEvent(
                UserEvent(
                    UserEventType.REFRESHED,
                    stateId,
                    null,
                ),
            )
            resetLoggingOut()
        }
    }

    /**
     * Records the event before emitting, so lastEvent holds it even when no collector receives it.
     */
    private fun postEvent(userevent: UserEvent) {
        lastEvent = userevent
        userEventFlow.tryEmit(userevent)
    }

    /**
     * Copies the wanted login-response fields at construction, and all of them are null when there
     * is no response. The secondary constructor serves events that have no response.
     */
    class UserEvent(
        val type: UserEventType,
        loginResponse: ClientLoginResponse?,
        val flag: Boolean?,
        val message: String?,
    ) {
        val betsysId: Int?
        val timeToLogin: IntArray?
        val tcVersion: String?
        val tcUrl: String?
        val passwordChangeRequired: Boolean?
        val playerMessage: String?

        constructor(type: UserEventType, flag: Boolean?, message: String?) : this(
            type,
            null,
            flag,
            message,
        )

        init {
            if (loginResponse != null) {
                betsysId = loginResponse.betsysId
                timeToLogin = loginResponse.timeToLogin
                tcVersion = loginResponse.tcVersion
                tcUrl = loginResponse.tcUrl
                passwordChangeRequired = loginResponse.passwordChangeRequired
                playerMessage = loginResponse.playerMessage
            } else {
                betsysId = null
                timeToLogin = null
                tcVersion = null
                tcUrl = null
                passwordChangeRequired = null
                playerMessage = null
            }
        }
    }

    fun getSessionDuration(): Long = getLoginDurationSeconds()

    override fun getLastActivityMillis(): Long = getSessionDuration()

    override fun clearState() = forceLogout()

    /**
     * loggingOut stays true until resetLoggingOut or a successful refresh. Only the local logout
     * runs, with no server call.
     */
    fun forceLogout() {
        loggingOut = true
        setLogoutResult()
    }

    fun observeUserEvent(): Flow<UserEventType> = userEventFlow.mapNotNull { it.type }

    override fun observeEvents(): Flow<UserEventType> = observeUserEvent()

    /**
     * Skips the initial null, so collectors get nothing until setOverview or setBalanceHidden has
     * run.
     */
    fun observeUserState(): Flow<UserState> = userState.filterNotNull()

    override fun observeState(): StateFlow<UserState?> = userState

    override fun observeDefaultState(): StateFlow<UserState?> = userState

    companion object

    /**
     * Runs decryptMap on the given strings off the main thread and persists each map's enc and iv
     * entries. The password map is decoded only for a biometric or auto-login save, otherwise its
     * slots are stored as null.
     */
    class CredentialLoader(
        private val username: String,
        private val repository: UserRepository,
        private val biometrics: Boolean,
        private val autoLogin: Boolean,
        private val password: String,
    ) : Thread() {
        override fun run() {
            var userNameSaveData: Map<String, String>? = null
            var passwordSaveData: Map<String, String>? = null
            try {
                if (username.length > 0) {
                    userNameSaveData = repository.security.decryptMap(username)
                }
                if (biometrics || autoLogin) {
                    if (password.length > 0) {
                        passwordSaveData = repository.security.decryptMap(password)
                    }
                }
            } catch (e: Exception) {
                // Any failure leaves both maps null, because the password is decoded only after
                // the username and never on a username failure.
                userNameSaveData = null
            }
            val userNameSaveDataEnc = userNameSaveData?.get("enc")
            val userNameSaveDataIv = userNameSaveData?.get("iv")
            val passwordSaveDataEnc: String?
            val passwordSaveDataIv: String?
            if (passwordSaveData != null && (biometrics || autoLogin || !repository.isUsingNewApi.isNewApiEndpoint())) {
                passwordSaveDataEnc = passwordSaveData["enc"]
                passwordSaveDataIv = passwordSaveData["iv"]
            } else {
                passwordSaveDataEnc = null
                passwordSaveDataIv = null
            }
            repository.persistentData.saveCredentials(
                userNameSaveDataEnc,
                userNameSaveDataIv,
                passwordSaveDataEnc,
                passwordSaveDataIv
            )
            // Biometrics are enabled only when requested and the needed maps were decoded: the
            // username map alone on the new API, and the password map as well on the old API.
            // keepMeL follows autoLogin regardless of success.
            val rememberMeEnabled: Boolean
            if(repository.isUsingNewApi.isNewApiEndpoint()) {
                rememberMeEnabled = biometrics && userNameSaveData != null
            } else {
                rememberMeEnabled = biometrics && passwordSaveData != null && userNameSaveData != null
            }
            repository.persistentData.setBiometrics(rememberMeEnabled)
            repository.persistentData.keepMeL = autoLogin
        }
    }

    /**
     * OverviewRefresher keeps the overview refreshed at specified intervals
     */
    class OverviewRefresher(private val clientService: ClientService) {
        companion object {
            val REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5)
        }

        /**
         * Posts on the main looper, so loadOverview runs on the main thread whichever thread
         * schedules it.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())

        /**
         * True between scheduleRefresh and cancelRefresh, and RefreshTask re-posts itself only
         * while it is set.
         */
        private var refreshing = false
        /**
         * Starts at construction time, so an early non-forced schedule waits out the rest of the
         * interval.
         */
        private var lastRefreshTime = System.currentTimeMillis()

        private val refreshTask: RefreshTask = RefreshTask()
        val isRefreshing: Boolean get() = refreshing

        fun updateLastRefresh(timestamp: Long) {
            lastRefreshTime = timestamp
        }

        /**
         * Posts the task at once when forced or when more than five minutes have passed, otherwise
         * after the rest of the interval. A last refresh 2 minutes ago gives a 3-minute delay.
         * forceLoad only marks the next load as forced and never changes the timing.
         */
        fun scheduleRefresh(
            forceRefresh: Boolean,
            forceLoad: Boolean,
        ) {
            refreshing = true
            val lastRefreshInterval = System.currentTimeMillis() - lastRefreshTime
            val refreshNow = forceRefresh || lastRefreshInterval > REFRESH_INTERVAL_MS

            // Removing first keeps at most one pending run, so repeated scheduling never stacks
            // reloads.
            handler.removeCallbacks(refreshTask)
            if (forceLoad) {
                refreshTask.markForceLoad()
            }
            if (refreshNow) {
                handler.post(refreshTask)
            } else {
                handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS - lastRefreshInterval)
            }
        }

        fun cancelRefresh() {
            refreshing = false
            handler.removeCallbacks(refreshTask)
        }

        private inner class RefreshTask : Runnable, KoinComponent {
            private var forceLoad: Boolean = false

            /**
             * If a Koin lookup fails inside loadOverview, the error is swallowed before forceLoad
             * and lastRefreshTime change, so the next run still forces its load. Either way the
             * task re-posts itself five minutes later while refreshing is on.
             */
            override fun run() {
                handler.removeCallbacks(this)
                try {
                    clientService.loadOverview(
                        forceLoad,
                        false,
                    )
                    forceLoad = false
                    lastRefreshTime = System.currentTimeMillis()
                } catch (_: NoBeanDefFoundException) {
                }
                if (refreshing) {
                    handler.postDelayed(this, REFRESH_INTERVAL_MS)
                }
            }

            fun markForceLoad() {
                forceLoad = true
            }
        }
    }
}
