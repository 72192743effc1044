package cz.pelvalin.fortuna

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocal
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.persistence.PersistentData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.security.Security
import java.time.Duration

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
        backend.stop()
        stopKoin()
        forgetEarlierKoinInCompose()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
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

    /** Navigation, one a process, keeps the settings it injected first: its design is switched here. */
    fun navigationDesign(new: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (Navigation::class.java.getDeclaredField("persistentData\$delegate").apply { isAccessible = true }
            .get(Navigation) as Lazy<PersistentData>).value.setNewDesign(new)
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

/** The last fragment of type [T] of this activity (or of its fragments) that is resumed and shows its view. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
    fragments(supportFragmentManager).lastOrNull { it is T && it.isResumed && it.view != null } as T?

/** A test of the app's jobs: [StubApp]'s start before each test and its end after it. */
abstract class StubAppTest {
    protected lateinit var backend: Backend

    @Before
    fun startStubApp() {
        backend = StubApp.start()
    }

    @After
    fun stopStubApp() {
        StubApp.stop(backend)
    }
}
