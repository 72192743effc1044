package cz.pelvalin.fortuna.di

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.icon.StaticImageSourceProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.chat.ui.ChatComposableProvider
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.test.TestingTagsEnum
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import melnotro.userstate.StateSupplier
import melnotro.userstate.UserStateRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain

/**
 * The shell's screens as the running app's Koin (FortunaApplication's modules) gives them what they ask
 * for: the snackbar view model of every tab screen, the user state behind the toolbar and the login state
 * of its chat banner.
 */
@RunWith(AppTestRunner::class)
class ShellKoinTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start(8089)
        AppCenter.setLogUrl(backend.url())
    }

    @After
    fun stop() {
        StubApp.stop(backend)
    }

    /** Runs the launcher's bootstrap on the stub and returns the screen it starts. */
    private fun startFromLauncher(): Intent {
        PelneFenPrefs.saveAgeGating(app, false)
        return StubApp.launch()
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
        // the banner's login state: a guest is not logged in, as the overview the app loads when it comes to the
        // foreground tells
        var loggedIn: Boolean? = null
        CoroutineScope(Dispatchers.IO).launch { loggedIn = koin.get<StateSupplier>()().first() }
        awaitMain(60, Duration.ZERO) { loggedIn != null }
        assertFalse(loggedIn!!)

        // closing the shell clears the web-message source of its SnackbarViewModel
        shell.pause().stop().destroy()
    }

    /**
     * G1: the shell's slip button (new design) shows the selection count of the main slip, whose share
     * service the app's Koin gives, and a tap opens that slip.
     */
    @Test
    fun theSlipButtonShowsTheMainSlipsCountAndATapOpensTheSlip() {
        val started = startFromLauncher()
        GlobalContext.get().get<PersistentData>().setNewDesign(true)
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        val shell = controller.get()
        // as a tab's screen of the main offer binds it when it resumes
        shell.bindTicketFab(TicketKind.MAIN)
        addSelectionToTheMainSlip()

        val count = TestingTagsEnum.FabButtonMarketNumber.text
        awaitMain(20, Duration.ZERO) { compose.onAllNodesWithTag(count, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(count, useUnmergedTree = true).assertTextEquals("1")

        shadowOf(app).clearNextStartedActivities()
        compose.onNodeWithTag(TestingTagsEnum.FabButton.text).performClick()
        assertTheMainSlipOpens()
        // the home tab's view models (the live events' overview clock) end with the shell
        controller.pause().stop().destroy()
        // Navigation, one a process, keeps the settings it injected first: back to PL's old design for the next test
        StubApp.navigationDesign(false)
    }

    /** G1 in the old design (PL's default): the slip bar shows the main slip's state and a tap opens the slip. */
    @Test
    fun theLegacySlipBarShowsWithASelectionAndATapOpensTheSlip() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, startFromLauncher()).setup().get()
        shell.bindTicketFab(TicketKind.MAIN)
        val bar = shell.findViewById<View>(R.id.ticketFabContainer)
        addSelectionToTheMainSlip()

        awaitMain(20, Duration.ZERO) { bar.isVisible }
        shadowOf(app).clearNextStartedActivities()
        bar.performClick()
        assertTheMainSlipOpens()
    }

    private fun addSelectionToTheMainSlip() {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val added = CoroutineScope(Dispatchers.IO).async { slip.addBet(1.85, 100101, 1, null, null) }
        awaitMain(20, Duration.ZERO) { added.isCompleted }
        added.getCompleted()
    }

    private fun assertTheMainSlipOpens() {
        var opened: Intent? = null
        awaitMain(20, Duration.ZERO) { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(SingleNavigationActivity::class.java.name, opened!!.component?.className)
        assertEquals("ticket", opened!!.data?.host)
        assertEquals(TicketKind.MAIN.firstLetter.toString(), opened!!.data?.getQueryParameter("kind"))
    }
}
