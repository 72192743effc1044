/*
 * Runs the account jobs (log in, overview balance, log out, keep-alive, password change, saved
 * credentials) against the stub backend in two ways. AccountJobsTest starts the backend on a free
 * port before each test, then builds its own Koin from the app's persistence, security, brand and
 * log modules plus a test module whose Retrofit records the session cookie in `cookies`. Each test
 * then calls UserRepository, LoginViewModel or ClientService and pumps the main looper until the
 * expected state appears. DeviceKeyStore stands in for the device key store, and its keys live in
 * one process-wide map. AccountJobsAppTest runs the launcher on the app's own Koin against port
 * 8089 instead.
 */
package cz.pelvalin.fortuna.account

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.viewmodel.ClientPasswordViewModel
import cz.pelvalin.fortuna.di.ClientRepositoryDefinition
import cz.pelvalin.fortuna.model.client.ClientChangePasswordResponse
import melnotro.callback.ResponseCallback
import okhttp3.ResponseBody
import retrofit2.Call
import app.json.DateTimeDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.di.LoginViewModelFactory
import cz.pelvalin.fortuna.di.persistenceModule
import fortuna.core.log.di.logModule
import fortuna.core.user.domain.UserEventType
import fortuna.core.brand.di.brandModule
import cz.pelvalin.fortuna.di.securityModule
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.viewmodel.AccountEvent
import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import fortuna.core.config.data.Configuration
import melnotro.state2.UserState
import okhttp3.Cookie
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import org.robolectric.Robolectric
import java.time.Duration
import java.util.concurrent.TimeUnit
import cz.pelvalin.fortuna.accountEntries
import cz.pelvalin.fortuna.cookieClient

/**
 * Log in (right and wrong password), the balance of the account overview and log out (B1, B8, B7),
 * password change (B6) and login with saved credentials (B2), through
 * LoginViewModel, UserRepository and ClientService against the stub backend. Their entries are
 * declared here as the app's modules declare them, on a test Retrofit that keeps the session cookie;
 * persistence and security come from the app's own modules. AccountJobsAppTest logs in through the
 * app's own Koin.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {

    private lateinit var backend: Backend
    /**
     * The jar that cookieClient writes into; tests read it to see whether a session exists. JUnit
     * makes a new test instance per test, so each test starts with an empty list.
     */
    private val cookies = mutableListOf<Cookie>()

    @Before
    fun start() {
        // Port 0 takes a free port, so these tests never clash with the fixed 8089 used by tests
        // that start the app.
        backend = Backend.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Security providers are process-wide, so the provider is added only once; a second
        // DeviceKeyStore would never be consulted anyway.
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(DeviceKeyStore())
        }
        // The same client serves every Retrofit call, so a login response's SESSION cookie is sent
        // with every later request and shows in `cookies`.
        val http = cookieClient(cookies)
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.url() + "rest/")
            .client(http)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()))
            .build()
        // The stub's configuration names its hosts by a placeholder, replaced here with this
        // test's url so every endpoint reaches the free port chosen above.
        val configuration = Gson().fromJson(
            Backend.data("bootstrap-configuration.json").replace("\${BACKEND}", backend.url()),
            Configuration::class.java,
        )
        val testModule = module {
            single<DispatcherProvider> { DefaultDispatcherProvider() }
            accountEntries(app, backend, retrofit)
            single { configuration }
            // A factory, so each loginViewModel() call gives a fresh view model; `it` passes the
            // caller's parameters to the app's factory.
            factory { LoginViewModelFactory().createLoginViewModel(this, it) }
            single(definition = ClientRepositoryDefinition())
            factory { ClientPasswordViewModel(get()) }
        }
        startKoin {
            androidContext(app)
            modules(logModule, brandModule, persistenceModule, securityModule, testModule)
        }
    }

    @After
    fun stop() {
        // Koin stops before the backend, so nothing resolved from it is left pointing at a stopped
        // stub for the next test.
        stopKoin()
        backend.stop()
    }

    private fun loginViewModel(): LoginViewModel = GlobalContext.get().get()

    /** Runs the main looper until the condition holds (the calls answer on the IO dispatcher). */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            // The timeout is checked before each round, so a condition that never holds fails
            // after 30 seconds instead of hanging the run.
            assertTrue("timed out", System.nanoTime() < end)
            // idle() runs only tasks already due; the answers posted from the IO threads are
            // picked up on a later round.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun loginShowsTheBalanceOfTheOverviewAndLogoutEndsTheSession() {
        val viewModel = loginViewModel()
        val users = GlobalContext.get().get<UserRepository>()
        val events = mutableListOf<AccountEvent?>()
        // The observer is never removed; the view model lives only for this test, and `events`
        // keeps every value in order.
        viewModel.events.observeForever { events += it }

        viewModel.loginManually("tester", "Tester123")
        // The wait ends at the first event after the login started (Open), whatever that event is;
        // the asserts then tell success from failure.
        awaitMain { events.last() != AccountEvent.Open.INSTANCE }

        assertEquals(AccountEvent.Reload.INSTANCE, events.last())
        // 250.5 is the stub user's balance; the zero delta asks for an exact match.
        assertEquals(250.5, users.balance!!, 0.0)
        val state = users.observeState().value as UserState.User
        assertEquals(250.5, state.balance!!, 0.0)
        assertEquals(1001, state.id)
        // single() also proves the login left exactly one cookie in the jar.
        assertEquals("SESSION", cookies.single().name)

        users.logout()
        awaitMain { !users.isLogged }
        assertEquals(UserState.Guest.INSTANCE, users.observeState().value)
        // The jar is empty after logout: the server's emptied SESSION cookie makes cookieClient
        // drop the old one and not store the empty one.
        assertTrue(cookies.isEmpty())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val viewModel = loginViewModel()
        val users = GlobalContext.get().get<UserRepository>()
        val events = mutableListOf<AccountEvent?>()
        viewModel.events.observeForever { events += it }

        viewModel.loginManually("tester", "wrong")
        awaitMain { events.last() != AccountEvent.Open.INSTANCE }

        assertFalse(users.isLogged)
        assertNull(users.balance)
        // A refused password gives LoginFailed with no betsys error id, and no cookie is kept.
        assertNull((events.last() as AccountEvent.LoginFailed).betsysErrorId)
        assertTrue(cookies.isEmpty())
    }

    /** B7 keep-alive: a live session is refreshed; one the server no longer knows logs the user out. */
    @Test
    fun keepAliveLogsOutWhenTheServerSessionHasEnded() {
        val users = GlobalContext.get().get<UserRepository>()
        val clientService = GlobalContext.get().get<ClientService>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }

        // Both keep-alive calls take the same argument; only the cookie jar differs between them.
        clientService.keepAlive(400_000)
        awaitMain { users.lastEvent?.type == UserEventType.REFRESHED }
        assertTrue(users.isLogged)

        // With the jar empty, the next request carries no SESSION cookie, so the stub treats it as
        // a session it does not know.
        cookies.clear() // the server no longer knows this session
        clientService.keepAlive(400_000)
        awaitMain { users.lastEvent?.type == UserEventType.NOT_REFRESHED }
        assertFalse(users.isLogged)
        // The reason arrives as a translation key, not as shown text.
        assertEquals("client.autologout.inactivity", users.lastEvent!!.message)
    }

    /** B6: the server's password rule refuses a short password; the new one is the one that logs in. */
    @Test
    fun changedPasswordIsTheOneThatLogsIn() {
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }

        val passwords = GlobalContext.get().get<ClientPasswordViewModel>()
        val answers = mutableListOf<ClientChangePasswordResponse?>()
        val callback = object : ResponseCallback() {
            override fun onData(responseData: Any?) { answers += responseData as ClientChangePasswordResponse? }
            // Errors and exceptions still append an entry, so the waits below end; the `!!` then
            // fails the test at the null.
            override fun onError(errorCode: Int, errorBody: ResponseBody?, errorMessage: String) { answers += null }
            override fun onException(call: Call<*>?, t: Throwable) { answers += null }
        }
        passwords.changePassword(callback, "short")
        awaitMain { answers.size == 1 }
        // The server's password rule answers "short" with passwordChanged false, not with an
        // error.
        assertEquals(false, answers[0]!!.passwordChanged)
        passwords.changePassword(callback, "Changed123")
        awaitMain { answers.size == 2 }
        assertEquals(true, answers[1]!!.passwordChanged)

        users.logout()
        awaitMain { !users.isLogged }
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        // The old password now fails: the wait ends on NOT_LOGGED rather than on isLogged.
        awaitMain { users.lastEvent?.type == UserEventType.NOT_LOGGED }
        users.login("tester", "Changed123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
    }

    /**
     * B2: credentials kept encrypted (account2 codec) log in again without the password being typed.
     */
    @Test
    fun savedCredentialsLogInAgain() {
        val users = GlobalContext.get().get<UserRepository>()
        val persistentData = GlobalContext.get().get<PersistentData>()
        users.login("tester", "Tester123", true, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
        // Saving with biometrics on stores the password through the key store codec; the assert
        // checks that what is stored is neither empty nor the plain text.
        users.saveCredentials(true, true, "tester", "Tester123")
        awaitMain { persistentData.isBiometrics }
        assertFalse(persistentData.password.isNullOrEmpty() || persistentData.password == "Tester123")

        // The session ends without a server logout, so the auto-login below has to log in again
        // from the saved credentials alone.
        users.setLogoutResult() // the session ends here (LoginViewModel.requestLogout)
        users.requestAutoLogin(true)
        awaitMain { users.isLogged }
        assertEquals(250.5, users.balance!!, 0.0)

        // a logout's clearing keeps them while biometrics are on
        users.setLogoutResult()
        // With biometrics still on, clearing keeps the credentials, and the auto-login succeeds a
        // second time.
        users.clearPersistedCredentials()
        users.requestAutoLogin(true)
        awaitMain { users.isLogged }

        // switched off, nothing is left to log in with
        users.setLogoutResult() // the session ends here (LoginViewModel.requestLogout)
        // Biometrics go off before the clear, so this clear removes the credentials and the
        // auto-login ends in NOT_LOGGED.
        persistentData.setBiometrics(false)
        users.clearPersistedCredentials()
        users.requestAutoLogin(true)
        awaitMain { users.lastEvent?.type == UserEventType.NOT_LOGGED }
        assertFalse(users.isLogged)
    }

    /**
     * The device's "AndroidKeyStore" (absent under Robolectric): AES keys made by alias and kept
     * in memory, as the account2 codec asks for them.
     */
    class DeviceKeyStore : java.security.Provider("AndroidKeyStore", 1.0, "keys in memory") {
        /**
         * The JCA looks up "type.algorithm" keys and builds the named classes by reflection, so
         * Store and AesKeys must be nested classes with no-argument constructors.
         */
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesKeys::class.java.name)
        }

        /**
         * Only secret keys are kept; certificate and set-entry calls do nothing, so keys enter the
         * store only through AesKeys.
         */
        class Store : java.security.KeyStoreSpi() {
            /**
             * The password is ignored; a missing alias gives null.
             */
            override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]
            override fun engineGetEntry(alias: String, protParam: java.security.KeyStore.ProtectionParameter?) =
                keys[alias]?.let { java.security.KeyStore.SecretKeyEntry(it) }
            override fun engineGetCertificateChain(alias: String?) = null
            override fun engineGetCertificate(alias: String?) = null
            override fun engineGetCreationDate(alias: String?) = null
            override fun engineSetKeyEntry(alias: String?, key: java.security.Key?, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) = Unit
            override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out java.security.cert.Certificate>?) = Unit
            override fun engineSetCertificateEntry(alias: String?, cert: java.security.cert.Certificate?) = Unit
            override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
            override fun engineAliases() = java.util.Collections.enumeration(keys.keys)
            override fun engineContainsAlias(alias: String) = alias in keys
            override fun engineSize() = keys.size
            override fun engineIsKeyEntry(alias: String) = alias in keys
            override fun engineIsCertificateEntry(alias: String?) = false
            override fun engineGetCertificateAlias(cert: java.security.cert.Certificate?) = null
            override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
            override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
        }

        class AesKeys : javax.crypto.KeyGeneratorSpi() {
            private var alias = ""
            override fun engineInit(random: java.security.SecureRandom?) = Unit
            /**
             * The alias comes from the spec's keystoreAlias, the way the codec asks for a key by
             * alias.
             */
            override fun engineInit(params: java.security.spec.AlgorithmParameterSpec, random: java.security.SecureRandom?) {
                alias = (params as android.security.keystore.KeyGenParameterSpec).keystoreAlias
            }
            override fun engineInit(keysize: Int, random: java.security.SecureRandom?) = Unit
            override fun engineGenerateKey(): javax.crypto.SecretKey =
                javax.crypto.KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey().also { keys[alias] = it }
        }

        companion object {
            /**
             * Shared by every Store and AesKeys instance; nothing in this class empties it, so
             * keys made in one test are still there in the next.
             */
            val keys = mutableMapOf<String, javax.crypto.SecretKey>()
        }
    }
}

/**
 * Log in (B1) as the program runs it: FortunaApplication starts Koin, the launcher loads the
 * configuration from the stub backend, and UserRepository with ClientService, LoginApi (the
 * "apiGatewayService" Retrofit) and ClientApi comes from the app's modules.
 */
@RunWith(AppTestRunner::class)
class AccountJobsAppTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        // Fixed port: the app's own configuration points its endpoints at 8089.
        backend = Backend.start(8089) // the app's endpoint setting
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        // The launcher loads the configuration from the stub; it is ready once the launcher has
        // started its next activity, which the wait below checks for.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain { shadowOf(app).nextStartedActivity != null }
    }

    @After
    fun stop() {
        // Koin, the configuration and the client cache live in the process, not in the test; they
        // are reset so the next test starts as a new process would.
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    /**
     * Unlike the first class's wait, each round moves the looper's clock forward by `step`, so
     * delayed tasks also run.
     */
    private fun awaitMain(step: Duration = Duration.ofMillis(50), condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(10)
        }
    }

    @Test
    fun loginThroughTheAppsKoinSetsTheBalanceAWrongPasswordIsRefusedAndLogoutEndsTheSession() {
        val users = GlobalContext.get().get<UserRepository>()

        // The wrong password comes first in the same session, so the right one must log in after a
        // refusal.
        users.login("tester", "wrong", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.lastEvent?.type == UserEventType.NOT_LOGGED }
        assertFalse(users.isLogged)

        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
        assertEquals(250.5, users.balance!!, 0.0)

        users.logout()
        // Duration.ZERO runs only tasks already due, without moving the clock forward.
        awaitMain(Duration.ZERO) { !users.isLogged }
        assertEquals(UserState.Guest.INSTANCE, users.observeState().value)
    }
}
