package cz.pelvalin.fortuna.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.base.ErrorActivity
import cz.pelvalin.fortuna.activities.base.ErrorWebViewActivity
import cz.pelvalin.fortuna.activities.base.NoNetworkActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.pl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.texts
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import java.time.Duration

/**
 * The start as a device runs it: the app's Application starts Koin, LauncherActivity runs the
 * bootstrap against the stub backend, and each outcome of the bootstrap leads where the launcher
 * sends it.
 */
@RunWith(AppTestRunner::class)
class LauncherActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var backend: Backend? = null

    @Before
    fun startBackend() {
        backend = Backend.start(PORT)
        // the launcher starts App Center: its logs go to the stub, not to a remote host
        AppCenter.setLogUrl(backend!!.url())
    }

    @After
    fun stop() {
        backend?.stop()
        stopKoin()
        // a new process starts without a configuration and without HTTP clients
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    /** Launches the launcher and waits until it starts another screen (null if it starts none). */
    private fun launch(timeout: Duration = Duration.ofSeconds(20)): Pair<ActivityController<LauncherActivity>, Intent?> {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val end = System.nanoTime() + timeout.toNanos()
        var started: Intent? = null
        while (started == null && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(app).nextStartedActivity
        }
        return controller to started
    }

    private fun adult() = PelneFenPrefs.saveAgeGating(app, false)

    @Test
    fun startReachesTheMainShell() {
        adult()
        val (_, started) = launch()
        assertEquals(MultiNavigationActivity::class.java.name, started?.component?.className)

        // the main shell opens with its bottom navigation
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup().get()
        val tabs = shell.findViewById<View>(R.id.bottomNavigationView)
        assertEquals(View.VISIBLE, tabs.visibility)
    }

    @Test
    fun firstStartAsksForTheAge() {
        val (_, started) = launch()
        assertEquals(AgeGatingActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun newerVersionShowsTheUpdateDialog() {
        adult()
        backend!!.state["bootstrap.version"] = "99.0"
        val (controller, started) = launch(Duration.ofSeconds(5))
        assertEquals(null, started)
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("dialogUpdate") as DialogFragment
        // a first start: the version check comes before the server's translations, so the bundled ones name it
        val shown = texts(dialog.requireDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Aktualizacja aplikacji", "Bug fixes and improvements.", "Aktualizuj", "Zamknij")))
    }

    @Test
    fun serverFailureOpensTheErrorScreen() {
        adult()
        backend!!.state["bootstrap.configuration"] = "error"
        val (_, started) = launch()
        assertEquals(ErrorActivity::class.java.name, started?.component?.className)
        assertEquals("connection.server.failed", started?.getStringExtra("titleInfoKey"))
    }

    @Test
    fun missingConfigurationOpensTheErrorPage() {
        adult()
        backend!!.state["bootstrap.configuration"] = "empty"
        val (_, started) = launch()
        assertEquals(ErrorWebViewActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun noServerOpensTheNoNetworkScreen() {
        adult()
        backend!!.stop()
        backend = null
        val (_, started) = launch()
        assertEquals(NoNetworkActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun blockedCountriesGetTheirMessage() {
        adult()
        backend!!.state["bootstrap.country"] = "DE"
        var (controller, started) = launch(Duration.ofSeconds(5))
        assertEquals(null, started)
        val translations = GlobalContext.get().get<TranslationsRepository>()
        val geo = controller.get().findViewById<TextView>(R.id.text_geo)
        assertEquals(View.VISIBLE, geo.visibility)
        assertEquals(translations["configuration.unauthorized_location"], geo.text.toString())
        controller.pause().stop().destroy()

        // served, but self-restricted for this site's app: the country's own message
        backend!!.state["bootstrap.country"] = "SK"
        controller = launch(Duration.ofSeconds(5)).first
        val selfRestricted = controller.get().findViewById<TextView>(R.id.text_geo)
        assertEquals(translations["configuration.self_restricted_location.SK"], selfRestricted.text.toString())
    }

    private companion object {
        const val PORT = 8089
    }
}
