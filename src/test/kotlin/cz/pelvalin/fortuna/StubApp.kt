package cz.pelvalin.fortuna

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.banners.BannerRepository
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.notification.NotificationConfig
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.persistence.PersistentData
import kotlinx.coroutines.flow.emptyFlow
import melnotro.jalvedor2.JalvedorShareService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.security.Security
import java.time.Duration
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import android.net.Uri
import app.account.AccountSessionStore
import app.account.SessionStore
import app.home.EndpointResultProvider
import app.home.NewApiChecker
import app.home.RepositoryRegistry
import app.io.EndpointStoreImpl
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.di.DefaultLocaleProviderFactory
import cz.pelvalin.fortuna.di.UserRepositoryFactory
import cz.pelvalin.fortuna.di.UserStateUseCaseFactory
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.provider.PersistentDataProviderImpl
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.data.CurrencyParserImpl
import home.domain.ForcedFetcher
import melnotro.analytics2.AnalyticsListener
import melnotro.contentstate.ContentState
import org.junit.Assert.assertEquals
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import android.widget.TextView
import cz.pelvalin.fortuna.pl.R
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.log.di.logModule
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import home.domain.HomeNavigationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.koin.core.context.startKoin
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * The start and end that the tests of the app's jobs share: the stub backend where the app's endpoint setting points
 * (port 8089), the age gate passed as a user who confirmed it, the device's key store, and, at the end, what a new
 * process would not hold (Koin, the configuration, the HTTP clients).
 */
object StubApp {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun start(port: Int = 8089): Backend {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AccountJobsTest.DeviceKeyStore())
        val backend = Backend.start(port)
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        forgetEarlierKoinInCompose()
        return backend
    }

    fun stop(backend: Backend) {
        val calls = callsTo(backend)
        settle(calls)
        backend.stop()
        // calls still running fail now that the stub is down: their failures reach the app that made them, not the next
        // test's (whose Koin has no configuration yet), and what they throw ends with this test
        runCatching { settle(calls) }
        stopKoin()
        forgetEarlierKoinInCompose()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    /**
     * The app's calls to [backend] still running (OkHttp names their threads by their urls) are answered, and the main
     * thread takes their answers, in the test that made them (3 seconds at the most): an answer taken in the next test
     * would reach that test's app (a failed overview there logs its user out).
     */
    fun settleCalls(backend: Backend) = settle(callsTo(backend))

    private fun callsTo(backend: Backend) = "OkHttp " + backend.url().removeSuffix("/")

    private fun settle(calls: String) {
        val end = System.nanoTime() + 3_000_000_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val running = Thread.getAllStackTraces().keys.any { it.name.startsWith(calls) }
            if (running) Thread.sleep(10)
        } while (running && System.nanoTime() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The launcher's start: the intent of the shell it starts. */
    fun launch(): Intent {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /**
     * The old design's quick-bet tutorial button pulses without end, which Robolectric's idling of the main looper never
     * gets past: this user has seen that tutorial.
     */
    fun quickBetTutorialSeen() {
        GlobalContext.get().get<PersistentData>().setFlagTrue("TUTORIAL_QUICKBET")
    }

    /** The stub's user logs in, as the login screen logs in. */
    fun login(): UserRepository {
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
        return users
    }

    /** The shell the launcher starts (the quick-bet tutorial seen first when [tutorialSeen]), for [block]; ended after it. */
    inline fun inShell(tutorialSeen: Boolean = false, block: (ActivityController<MultiNavigationActivity>) -> Unit) {
        val started = launch()
        if (tutorialSeen) quickBetTutorialSeen()
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        try {
            block(controller)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The launcher's start, the shell's intent left to be taken (peeked at only), then Koin's composables made anew. */
    fun launchForCompose() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        forgetEarlierKoinInCompose()
    }

    /** The launcher's start, then the [new] design or the old one: gives the shell's intent. */
    fun launchShell(new: Boolean): Intent {
        val started = launch()
        // the new design as the endpoint settings switch it on (PL starts in the old one)
        GlobalContext.get().get<PersistentData>().setNewDesign(new)
        // Navigation is a process-wide object: it keeps the settings it injected first, which an earlier test
        // of this run may have made, so they are switched too
        navigationDesign(new)
        return started
    }

    /** The screen a link of the app opens in SingleNavigationActivity, as the shell would start it. */
    fun openLink(link: String): FragmentActivity {
        val intent = Navigation.resolveIntent(app, Uri.parse(link), null)!!
        assertEquals(SingleNavigationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
    }

    /** The tickets the stub's user has placed on [backend]. */
    @Suppress("UNCHECKED_CAST")
    fun placed(backend: Backend): List<JsonObject> = backend.state["tickets:tester"] as List<JsonObject>? ?: emptyList()

    /** Places a ticket of these selections on the main (legacy) slip, as the slip's send does; gives its number. */
    fun place(backend: Backend, vararg selections: Pair<Int, Double>): String {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val before = placed(backend).size
        // the legacy repository hands its results to the main thread, so the calls run beside it
        val sent = CoroutineScope(Dispatchers.IO).async {
            for ((id, odd) in selections) slip.addBet(odd, id, 1, null, null)
            slip.setBetValue(2.0)
            slip.accept(null, false)
        }
        awaitMain { sent.isCompleted && placed(backend).size == before + 1 }
        return placed(backend).last()["ticketId"].asString
    }

    /** The main (legacy) slip, emptied as its clear does; for a test that puts a ticket on it again. */
    fun clearMainSlip(): JalvedorRepository {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val cleared = CoroutineScope(Dispatchers.IO).async { slip.clear() }
        awaitMain { cleared.isCompleted && slip.getTicket()?.items.isNullOrEmpty() }
        return slip
    }

    /** Navigation, one a process, keeps the settings it injected first: its design is switched here. */
    fun navigationDesign(new: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (Navigation::class.java.getDeclaredField("persistentData\$delegate").apply { isAccessible = true }
            .get(Navigation) as Lazy<PersistentData>).value.setNewDesign(new)
    }

    // The stand-ins below serve only the tests that start a Koin of their own without the app (accountEntries,
    // SlipJobsTest): push and the marketing banners, outside services, and no sharing of slips. A test that starts
    // the app from the launcher takes none of them: it runs on the app's own Koin.

    /** Push, an outside service: subscribes to nothing and has no settings. */
    object NoPush : NotificationWrapper {
        override fun subScribeMatchStartTopic(topicId: String) {}
        override fun unSubScribeFromMatchStartTopic(topicId: String) {}
        override fun checkMarketingTopicSubscribed() = false
        override fun subscribeToTopic(topicId: String) {}
        override fun subscribeMarketingTopic() {}
        override fun unSubscribeFromTopic(topicId: String) {}
        override fun unSubscribeMarketingTopic() {}
        override fun getConfig(): NotificationConfig? = null
        override fun updateNotificationConfig(): NotificationWrapper = this
    }

    /** The marketing banners, not part of these jobs: none. */
    object NoBanners : BannerRepository {
        override fun observeMenuBanners() = emptyFlow<List<melnotro.marketing.MarketingBanner>>()
        override suspend fun request(force: Boolean) {}
        override fun observe() = emptyFlow<List<melnotro.marketing.MarketingBanner>>()
    }

    /** Sharing to the community is not part of placing a bet. */
    object NoShare : JalvedorShareService {
        override suspend fun getJalvedorInspirationPoints(jalvedorNumber: String) = error("not shared here")
        override suspend fun shareJalvedor(jalvedorNumber: String) = error("not shared here")
    }

    /** Koin's composables default to the Koin the first composition of this process met: made anew for each test. */
    fun forgetEarlierKoinInCompose() {
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        for ((local, factory) in listOf(LocalKoinScope to "LocalKoinScope", LocalKoinApplication to "LocalKoinApplication")) {
            val create = Class.forName("org.koin.compose.KoinApplicationKt\$$factory\$1").getField("INSTANCE").apply { isAccessible = true }.get(null)
            default.set(local, holder.newInstance(create))
        }
    }
}

/** Runs the main looper in steps of [step] until [condition] holds, failing after [seconds]. */
fun awaitMain(seconds: Long = 30, step: Duration = Duration.ofMillis(50), describe: () -> String = { "" }, condition: () -> Boolean) {
    val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
    while (!condition()) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(step)
        assertTrue("timed out " + describe(), System.nanoTime() < end)
    }
}

/** As [awaitMain], in longer steps. */
fun idleUntil(seconds: Long = 60, condition: () -> Boolean) {
    val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
    while (!condition() && System.nanoTime() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    assertTrue(condition())
}

/** The fragments of [manager] and of their children. */
fun fragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** [root] and the views under it. */
fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** A finger's tap at [view]'s centre: a down and an up dispatched through [activity]'s window, as a device delivers them. */
fun tap(activity: Activity, view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val down = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        MotionEvent.obtain(down, down, action, x, y, 0).let { activity.dispatchTouchEvent(it); it.recycle() }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The login screen's form filled as the stub's test user with [password] and its login button tapped. */
fun Activity.logIn(password: String) {
    findViewById<TextView>(R.id.input_username).text = "tester"
    findViewById<TextView>(R.id.input_password).text = password
    // the login button takes one tap a second
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    findViewById<View>(R.id.login_confirm_btn).performClick()
}

/** The last fragment of type [T] of this activity (or of its fragments) that is resumed and shows its view. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
    fragments(supportFragmentManager).lastOrNull { it is T && it.isResumed && it.view != null } as T?

/**
 * A test of the app's jobs: [StubApp]'s start before each test and its rules, its end after them (an answer that the
 * main thread takes while a rule closes the test's screens still finds the app's Koin and the stub).
 */
abstract class StubAppTest {
    protected lateinit var backend: Backend

    @get:Rule(order = Int.MIN_VALUE)
    val stubApp = object : ExternalResource() {
        override fun before() {
            backend = StubApp.start()
        }

        override fun after() {
            StubApp.stop(backend)
        }
    }
}

/** Waits (a minute at the most), idling the main looper, until a node that [matcher] finds is composed. */
fun ComposeTestRule.awaitNode(matcher: SemanticsMatcher) {
    waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }
}

/** The texts, trimmed, of the text views in [root]. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString().trim())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of [root] that are translation keys shown raw (a key the stub has no text for, upper-cased too). */
fun rawKeys(root: View): List<String> = texts(root).filter { rawKey.matches(it) }

/** A translation key as a text shows it when the stub has no text for it. */
private val rawKey = Regex("[a-z][a-z0-9_]*(\\.[a-z0-9_]+)+", RegexOption.IGNORE_CASE)

/** The texts that Compose shows (each composed text node's) that are translation keys shown raw, as [rawKeys]. */
fun ComposeTestRule.rawKeys(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text.trim() } }
        .filter { rawKey.matches(it) }

/** A test of a part on the stub backend alone (at a free port, without the app), with Koin's log module only. */
abstract class StubBackendTest {
    protected lateinit var backend: Backend

    @Before
    fun startStubBackend() {
        backend = Backend.start(0)
        startKoin { modules(logModule) }
    }

    @After
    fun stopStubBackend() {
        stopKoin()
        backend.stop()
    }
}

/** The stub backend's CMS API [T] (its `native/api/v1/` path) on a plain Retrofit with Gson. */
inline fun <reified T> cmsApi(backend: Backend): T = Retrofit.Builder()
    .baseUrl(backend.url() + "native/api/v1/")
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(T::class.java)

/** A home navigation that records in [opened] the pages it opens (the shell's router does not start there). */
fun recordingHomeNavigation(opened: MutableList<String>): HomeNavigationController =
    Proxy.newProxyInstance(HomeNavigationController::class.java.classLoader, arrayOf(HomeNavigationController::class.java)) { _, method, args ->
        if (method.name == "openPage") opened += args[0] as String
        null
    } as HomeNavigationController

/** Idles the main looper until [value] gives something, for ten seconds at the most, else fails with [failure]. */
fun <T : Any> awaitValue(failure: () -> String, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError(failure())
}

/** The account's entries as the app's modules give them, on the test Retrofit [rest] of [backend]; analytics and push as outside services. */
fun Module.accountEntries(app: Application, backend: Backend, rest: Retrofit) {
    single { LoginMutexService() }
    single { rest.create(ClientApi::class.java) }
    single { rest.create(LoginApi::class.java) }
    single { rest.create(KeepAliveApi::class.java) }
    single {
        NewApiChecker(EndpointResultProvider(EndpointStoreImpl({ listOf(Endpoint.NewApi(backend.url())) }, get())))
    }
    single { ClientService(get(), get(), get(), get(), get(), get()) }
    single<ContentState> { PersistentDataProviderImpl(get(), get()) }
    single<SessionStore> {
        AccountSessionStore(android.accounts.AccountManager.get(app), backend.url() + "rest/", "cz.pelvalin.fortuna.pl", "fortuna")
    }
    single { RefreshRepositoriesUseCase(RepositoryRegistry(emptyMap())) }
    single<CurrencyParser> { CurrencyParserImpl() }
    single(named("gms")) { false }
    single(named("feature_cb_full")) { false } // configModule's remote-config switch, off
    single { ForcedFetcher(StubApp.NoBanners) }
    single<AnalyticsListener> { AnalyticsListener { } }
    single<NotificationWrapper> { StubApp.NoPush }
    single(definition = UserRepositoryFactory)
    single(definition = UserStateUseCaseFactory)
    single(definition = DefaultLocaleProviderFactory)
}

/** An HTTP client that keeps the session's cookies in [jar], as a device keeps them (one the server empties is dropped). */
fun cookieClient(jar: MutableList<Cookie>): OkHttpClient = OkHttpClient.Builder()
    .cookieJar(object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            jar.removeAll { old -> cookies.any { it.name == old.name } }
            jar += cookies.filter { it.value.isNotEmpty() }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = jar
    })
    .build()
