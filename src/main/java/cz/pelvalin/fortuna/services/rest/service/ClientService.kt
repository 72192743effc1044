/*
 * Runs the client session against ClientApi, LoginApi and KeepAliveApi. Login, logout, keep-alive
 * and terms acceptance launch coroutines in the class's own scope on the main dispatcher, run the
 * blocking Retrofit execute() calls inside withContext(dispatchers.io), and return to main to
 * report to UserRepository. Two volatile fields link the calls: lastLogin holds the last accepted
 * request for relogin, and lastIdBeforeLogout, compared with the requestIds counter, lets
 * afterLogout drop overview answers to requests made before the latest logout. The other methods
 * each wrap one Retrofit Call in a CallWrapper with the caller's callback, building multipart
 * bodies through text and filePart.
 */
package cz.pelvalin.fortuna.services.rest.service

import app.dispatch.DispatcherProvider
import app.home.NewApiChecker
import cz.pelvalin.fortuna.model.ContactForm
import cz.pelvalin.fortuna.model.account.DocumentScanType
import cz.pelvalin.fortuna.model.client.ClientChangePasswordRequest
import cz.pelvalin.fortuna.model.client.ClientLoginRequest
import cz.pelvalin.fortuna.model.client.ClientLoginResponse
import cz.pelvalin.fortuna.model.client.GetUrlResponse
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.notification.NotificationConfig
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.callback.ClientKeepAliveOverviewCallback
import cz.pelvalin.fortuna.services.rest.callback.ClientOverviewCallback
import cz.pelvalin.fortuna.services.rest.callback.OverviewResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melnotro.callback.CallWrapper
import melnotro.callback.ResponseCallback
import melnotro.callback.StringCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Client session calls: login, logout, overview, keep-alive, terms, consent, password and the
 * verification uploads. Login, logout and overview results go to UserRepository on the main
 * dispatcher; the other calls report to the callback they are given.
 */
class ClientService(
    private val clientApi: ClientApi,
    private val loginApi: LoginApi,
    private val keepAliveApi: KeepAliveApi,
    private val dispatchers: DispatcherProvider,
    private val newApiChecker: NewApiChecker,
    private val loginMutexService: LoginMutexService,
) : KoinComponent, CoroutineScope {

    enum class LoginType {
        MANUAL_LOGIN,
        AUTO_LOGIN,
        BIOMETRICS,
    }

    /**
     * Coroutines launched by this class start on the main dispatcher; with SupervisorJob a failing
     * coroutine does not cancel the others in the scope.
     */
    override val coroutineContext: CoroutineContext = dispatchers.main + SupervisorJob()

    /**
     * Gives each overview request a new id as it is created; logout takes a snapshot of this
     * counter to mark which answers are stale.
     */
    private val requestIds = AtomicInteger()

    /**
     * The last request id sent before the last logout: an overview answer to one of them is dropped.
     */
    @Volatile
    private var lastIdBeforeLogout = 0

    /**
     * The last login request the server accepted; relogin sends it again.
     */
    @Volatile
    private var lastLogin: ClientLoginRequest? = null

    /**
     * Resolved from Koin on each access rather than held in a field.
     */
    private val userRepository: UserRepository get() = get()

    /**
     * Any exception from the checker counts as the old API, so logout and keep-alive fall back to
     * the ClientApi endpoints.
     */
    private fun isNewApi(): Boolean = try {
        newApiChecker.isNewApiEndpoint()
    } catch (_: Exception) {
        false
    }

    /**
     * Either password or rememberMeToken is sent. A response with logged == true is followed by
     * the overview; both go to UserRepository.setLoginResult. A failed call reports a null result.
     */
    fun login(
        username: String,
        password: String?,
        rememberMeToken: String?,
        rememberMe: Boolean,
        loginType: LoginType,
    ) {
        // deviceId comes from PersistentData at call time, so the request is fixed before the
        // coroutine starts.
        val request = ClientLoginRequest(
            username = username,
            password = password,
            rememberMe = rememberMe,
            rememberMeToken = rememberMeToken,
            deviceId = get<PersistentData>().chatDeviceId,
        )
        // Runs on the caller's thread before the launch, so progress is shown before any network
        // work.
        userRepository.notifyLoginProgress()
        launch {
            val result = withContext(dispatchers.io) {
                try {
                    // execute() blocks, which is why it runs inside the io context; body() is null
                    // for an error status, and that null reaches setLoginResult.
                    val response = loginApi.login(request).execute().body()
                    // Only an accepted login is stored for relogin and followed by the overview,
                    // which is requested with the refresh header "true".
                    if (response != null && response.logged) {
                        lastLogin = request
                        // The overview runs in the same try; if it throws, the catch below
                        // replaces the whole pair, so the login response already received is
                        // reported as null as well.
                        response to clientApi.overviewNotSuspending("true", "{}").execute().body()
                    } else {
                        response to null
                    }
                } catch (e: Exception) {
                    // A network or conversion failure reports null for both the login response and
                    // the overview.
                    null to null
                }
            }
            // withContext has returned to the main dispatcher, so UserRepository is updated on
            // main.
            userRepository.setLoginResult(result.first, result.second)
        }
    }

    /**
     * Sends the last accepted login again, blocking the calling thread. Returns null when there was
     * none or the server refused it.
     */
    fun relogin(): ClientLoginResponse? = loginMutexService.withLockBlocking {
        // With no login accepted since start or since the last logout, no request is sent.
        val request = lastLogin ?: return@withLockBlocking null
        try {
            // A response with logged == false becomes null, just like a failure; lastLogin is kept
            // either way.
            loginApi.login(request).execute().body()?.takeIf { it.logged }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The session is ended locally whatever the server answers.
     */
    fun logout(onLoggedOut: (() -> Unit)? = null) {
        // When NotificationWrapper holds no config, a fallback is built for the "android" platform
        // from the repository's clientId and nickname.
        val config = get<NotificationWrapper>().config
            ?: NotificationConfig(null, "android", null, null, userRepository.clientId?.toInt(), userRepository.nickname)
        config.adjustLogOutOnlyForThisDevice()
        launch {
            withContext(dispatchers.io) {
                try {
                    // The server's answer and any exception are ignored; the local logout below
                    // runs in every case.
                    if (isNewApi()) loginApi.logout(config).execute() else clientApi.logout(config).execute()
                } catch (_: Exception) {
                }
            }
            // Cleared first, so a relogin after this point has nothing to resend.
            lastLogin = null
            // Example: if overview requests 1 to 3 were sent before logout, this stores 3; a late
            // answer to request 3 is then dropped, while the next loadOverview gets id 4 and
            // passes.
            lastIdBeforeLogout = requestIds.get()
            userRepository.setLogoutResult()
            // Called after UserRepository has been reset, on the main dispatcher.
            onLoggedOut?.invoke()
        }
    }

    /**
     * With loadJalvedor the result is a login verification (UserRepository.setVerificationResult,
     * posting LOGGED or NOT_LOGGED); otherwise a refresh, where an error status is dropped.
     * useCache is sent as the refresh header.
     */
    fun loadOverview(useCache: Boolean, loadJalvedor: Boolean) {
        // The id is taken when the call is built, so a logout that happens while the call is in
        // flight still marks this answer stale.
        clientApi.overviewNotSuspending(useCache.toString(), "{}")
            .enqueue(afterLogout(ClientOverviewCallback(requestIds.incrementAndGet(), loadJalvedor)))
    }

    /**
     * Passes on only the answers to calls made after the last logout, so a late answer cannot log the user in again.
     */
    private fun afterLogout(callback: OverviewResponseCallback) = object : Callback<ClientOverview> {
        override fun onResponse(call: Call<ClientOverview>, response: Response<ClientOverview>) {
            // Strictly greater, so the request whose id equals the snapshot is also dropped.
            if (callback.requestId > lastIdBeforeLogout) callback.onResponse(call, response)
        }

        // Failures are filtered the same way, so a stale failure cannot change state after a
        // logout either.
        override fun onFailure(call: Call<ClientOverview>, t: Throwable) {
            if (callback.requestId > lastIdBeforeLogout) callback.onFailure(call, t)
        }
    }

    /**
     * Tells the server the user was active millisFromLastAction ago, then reads the overview: a
     * session that has ended logs the user out.
     */
    fun keepAlive(millisFromLastAction: Long) {
        launch {
            withContext(dispatchers.io) {
                try {
                    // Errors are swallowed so that the overview check below runs even when the
                    // keep-alive itself failed.
                    if (isNewApi()) keepAliveApi.keepAlive(millisFromLastAction).execute() else clientApi.keepAlive().execute()
                } catch (_: Exception) {
                }
            }
            // withContext suspends until the keep-alive has finished, so the overview always goes
            // out after it.
            clientApi.overviewNotSuspending("false", "{}")
                .enqueue(afterLogout(ClientKeepAliveOverviewCallback(requestIds.incrementAndGet())))
        }
    }

    /**
     * Refusing the terms ends the login; accepting them finishes it with a verified overview.
     */
    fun acceptTermsAndFinishLogin(isAccepted: Boolean, version: String) {
        launch {
            val accepted = withContext(dispatchers.io) {
                try {
                    // Only the HTTP status counts; a thrown exception counts as not accepted.
                    clientApi.acceptTC(isAccepted, version, "{}").execute().isSuccessful
                } catch (e: Exception) {
                    false
                }
            }
            // Both conditions are needed: a refusal, or an acceptance the server did not confirm,
            // ends in the logout path.
            if (isAccepted && accepted) {
                // useCache true and loadJalvedor true take the verification path, which posts
                // LOGGED or NOT_LOGGED.
                loadOverview(true, true)
            } else {
                userRepository.setLogoutResult()
            }
        }
    }

    fun changeUsername(oldUsername: String, newUsername: String, password: String, callback: ResponseCallback): CallWrapper =
        CallWrapper.Companion.create(clientApi.changeUsername(oldUsername, newUsername, password, Any()), callback)

    fun changePassword(callback: ResponseCallback, newPassword: String): CallWrapper =
        CallWrapper.Companion.create(clientApi.changePassword(ClientChangePasswordRequest(newPassword)), callback)

    fun verifyPhone(code: String, callback: ResponseCallback): CallWrapper =
        CallWrapper.Companion.create(clientApi.verify(code, Any()), callback)

    fun verifyIban(iban: String, callback: ResponseCallback): CallWrapper =
        CallWrapper.Companion.create(clientApi.verifyIban(iban, Any()), callback)

    /**
     * A null clientId is sent as 0.
     */
    fun sendConsent(clientId: Int?, username: String?, status: ConsentStatus, callback: ResponseCallback): CallWrapper =
        CallWrapper.Companion.create(clientApi.setConsent(clientId ?: 0, username, status, "{}"), callback)

    suspend fun getUrlResponse(type: String?): GetUrlResponse = clientApi.getUrlResponse(type)

    /**
     * Null when the statistics cannot be read.
     */
    suspend fun getDepositCount(): Int? = try {
        // An error status gives a null body and so null, the same as an exception.
        clientApi.getPlayerStatistics().body()?.depositCount
    } catch (e: Exception) {
        null
    }

    fun sendContactForm(form: ContactForm, callback: ResponseCallback): CallWrapper =
        CallWrapper.Companion.create(
            clientApi.sendContactForm(
                text(form.firstName),
                text(form.surname),
                text(form.username),
                text(form.email),
                text(form.topic),
                text(form.ticketNumber),
                text(form.message),
                text(form.androidVersion),
                text(form.appVersion),
                text(form.phoneVersion),
                text(form.bankAccount),
                filePart(ClientApi.HEADER_FILE, form.file),
            ),
            callback,
        )

    fun sendBankVerifyScan(url: String, file: File?, iban: String, callback: StringCallback): CallWrapper =
        CallWrapper.Companion.create(clientApi.sendBankVerifyScan(url, text(iban), filePart("scan", file)), callback)

    fun sendAlternativeVerifyScan(url: String, file: File?, paymentMethodType: String, callback: StringCallback): CallWrapper =
        CallWrapper.Companion.create(clientApi.sendScan(url, text(paymentMethodType), filePart("scan", file)), callback)

    fun uploadIdScans(url: String, frontScan: File?, backScan: File?, callback: StringCallback): CallWrapper =
        CallWrapper.Companion.create(clientApi.uploadIdScans(url, filePart("front", frontScan), filePart("back", backScan)), callback)

    /**
     * The part names follow argument order: front, frontThumbnail, back and backThumbnail go to
     * firstDocument through fourthDocument, so swapping arguments mislabels the scans.
     */
    fun sendDocumentVerifyScan(
        url: String,
        type1: DocumentScanType,
        type2: DocumentScanType,
        front: File?,
        frontThumbnail: File?,
        back: File?,
        backThumbnail: File?,
        callback: StringCallback,
    ): CallWrapper = CallWrapper.Companion.create(
        clientApi.sendDocumentVerifyScan(
            url,
            text(type1.name),
            text(type2.name),
            filePart("firstDocument", front),
            filePart("secondDocument", frontThumbnail),
            filePart("thirdDocument", back),
            filePart("fourthDocument", backThumbnail),
        ),
        callback,
    )

    /**
     * Null in gives null out, which leaves the part out of the request.
     */
    private fun text(value: String?): RequestBody? = value?.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * The file's own name is used as the filename and the content type is always image/jpeg,
     * whatever the file holds.
     */
    private fun filePart(name: String, file: File?): MultipartBody.Part? = file?.let {
        MultipartBody.Part.createFormData(name, it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull()))
    }
}
