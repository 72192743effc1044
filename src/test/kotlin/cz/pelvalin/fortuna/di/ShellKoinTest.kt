package cz.pelvalin.fortuna.di

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.icon.StaticImageSourceProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.viewmodel.SimpleTicketViewModel
import fortuna.core.chat.ui.ChatComposableProvider
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import melnotro.jalvedor2.JalvedorShareService
import melnotro.userstate.StateSupplier
import melnotro.userstate.UserStateRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * The shell's screens as the running app's Koin (FortunaApplication's modules) gives them what they ask
 * for: the snackbar view model of every tab screen, the user state behind the toolbar and the login state
 * of its chat banner.
 */
@RunWith(RobolectricTestRunner::class)
class ShellKoinTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start(8089)
        AppCenter.setLogUrl(backend.url())
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    /** Runs the launcher's bootstrap on the stub and returns the screen it starts. */
    private fun startFromLauncher(): Intent {
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        var started: Intent? = null
        while (started == null && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(app).nextStartedActivity
        }
        return started!!
    }

    @Test
    fun theShellFindsItsScreensDefinitionsInTheAppsKoin() {
        val started = startFromLauncher()
        assertEquals(MultiNavigationActivity::class.java.name, started.component?.className)
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()

        val koin = GlobalContext.get()
        // the toolbar's user state is the one user repository of the app
        assertSame(koin.get<UserRepository>(), koin.get<UserStateRepository>())
        // the chat banner and the league icons
        assertNotNull(koin.get<ChatComposableProvider<*, *>>())
        assertNotNull(koin.get<StaticImageSourceProvider>())
        // the banner's login state: a guest is not logged in
        koin.get<UserRepository>().setOverview(null)
        assertFalse(runBlocking { withTimeout(5_000) { koin.get<StateSupplier>()().first() } })

        // closing the shell clears the web-message source of its SnackbarViewModel
        shell.pause().stop().destroy()
    }

    /** G1: a selection on the main slip shows as the count of the slip button's view model. */
    @Test
    fun theSlipButtonCountsTheSelectionsOfTheMainSlip() {
        startFromLauncher()
        // the community module gives the share service; it does not start in this build yet
        loadKoinModules(module { factory<JalvedorShareService> { NoShare } })
        val koin = GlobalContext.get()
        val button = koin.get<SimpleTicketViewModel>()
        button.updateTicketKind(TicketKind.MAIN)
        val slip = koin.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val added = CoroutineScope(Dispatchers.IO).async { slip.addBet(1.85, 100101, 1, null, null) }
        awaitMain { added.isCompleted }
        val state = CoroutineScope(Dispatchers.IO).async { button.ticketsData.first { it?.prematchTicket != null } }
        awaitMain { state.isCompleted }
        assertEquals(1, state.getCompleted()!!.prematchTicket!!.itemsCount)
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private object NoShare : JalvedorShareService {
        override suspend fun getJalvedorInspirationPoints(jalvedorNumber: String) = error("not shared here")
        override suspend fun shareJalvedor(jalvedorNumber: String) = error("not shared here")
    }
}
