package cz.pelvalin.fortuna.fragments.menu

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.navhost.NavHostFragment
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenOverviewFragment
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.shown
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp

/**
 * D7: the app starts from the launcher against the stub backend, the shell (new design, which has the menu
 * tab) opens the menu tab, and the menu shows the sections its configuration turns on with the stub CMS's
 * links: explore, play, the casino cross-sell and the settings.
 */
@RunWith(AppTestRunner::class)
class MenuTabTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        // Navigation, one a process, would keep this test's new design for the next tests' shells
        StubApp.navigationDesign(false)
    }

    /**
     * Koin's composables default to the Koin the first composition of this process met; Robolectric starts a
     * new Koin for each test, so their defaults are made anew here.
     */
    @Test
    @Config(qualifiers = "h1200dp") // the explore and play tiles, with their names, on one screen
    fun theMenuTabShowsItsSectionsWithTheBackendsLinks() {
        val started = StubApp.launch()
        // the new design, as the endpoint settings switch it on (PL starts in the old one, without the menu tab);
        // Navigation, one a process, keeps the settings it injected first
        GlobalContext.get().get<PersistentData>().setNewDesign(true)
        StubApp.navigationDesign(true)
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        val shell = controller.get()

        shell.findViewById<View>(R.id.menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = (shell.supportFragmentManager.findFragmentById(R.id.frameLayout_container) as NavHostFragment)
            .childFragmentManager.fragments.single()
        assertTrue(tab is MenuContainerFragment)

        // the CMS's explore and play links and the casino games, each section shown once its data is there
        awaitText("Shared tickets")
        awaitText("Casino")
        menu().performScrollToNode(hasText("Roulette"))
        // the settings rows of the configuration's app structure
        menu().performScrollToNode(hasText(GlobalContext.get().get<TranslationsRepository>()["navigation.darktheme"], substring = true))
        // the home tab's view models (the live events' overview clock) end with the shell
        controller.pause().stop().destroy()
    }

    /** The explore section's arena link opens the arena in the app, not a chooser. */
    @Test
    fun theExploreLinkOpensTheArena() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        val shell = controller.get()
        shell.findViewById<View>(R.id.menu).performClick()
        awaitText("Shared tickets")
        // two overlapping loads of the section may list its links twice for a moment; each copy opens the same link
        compose.onAllNodesWithText("Shared tickets").onFirst().performClick()
        val started = shadowOf(shell).nextStartedActivity
        assertEquals(SingleNavigationActivity::class.java.name, started?.component?.className)
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, started).setup().get()
        idleUntil { screen.shown<EvlaFenOverviewFragment>() != null }
        controller.pause().stop().destroy()
    }

    /** A tile of the menu shows its name below its card. */
    @Test
    fun aMenuTileShowsItsName() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        controller.get().findViewById<View>(R.id.menu).performClick()
        awaitText("Shared tickets")
        compose.onAllNodesWithText("Shared tickets", useUnmergedTree = true).onFirst().assertIsDisplayed()
        controller.pause().stop().destroy()
    }

    /** The menu's list (the cross-sell's games scroll across inside it). */
    private fun menu() = compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))

    private fun awaitText(text: String) {
        compose.waitUntil(TIMEOUT) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private companion object {
        const val TIMEOUT = 60_000L
    }
}
