package cz.pelvalin.fortuna.fragments.live

import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import fortuna.core.test.TestingTagsEnum
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.idleUntil
import org.robolectric.Shadows.shadowOf
import stubs.backend.LiveEndpoints
import java.time.Duration
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import cz.pelvalin.fortuna.awaitNode
import cz.pelvalin.fortuna.rawKeys
import org.junit.Assert.assertEquals
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * F1: after the app's start against the stub backend, the shell's live-overview route (ModuleNavigation's
 * openLiveOverview, as the home page's live section opens it) shows LiveOverviewContainerFragment, whose
 * view model (LiveEventsOverviewViewModel from the app's Koin) lists the stub's live matches by sport and
 * league with their score; a tap on a match's odd puts its selection on the live slip (a guest's stays on it through
 * the login); a score the stub pushes
 * over STOMP reaches the open overview, and an odd it pushes as suspended (1.00) shows locked and refuses a tap; a
 * guest's star opens the login, after which the star adds the favourites tab; a live link's sport filter opens that
 * sport's tab.
 */
@RunWith(AppTestRunner::class)
class LiveOverviewScreenTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLiveOverviewRouteListsTheStubsLiveMatchesBySport() {
        StubApp.inShell { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            GlobalContext.get().get<ModuleNavigation>().openLiveOverview("FOOTBALL")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragments(controller.get().supportFragmentManager).any { it is LiveOverviewContainerFragment })
            compose.awaitNode(hasText("Ekstraklasa") and hasTestTag(TestingTagsEnum.LiveOverviewLeagueName.text))
            compose.awaitNode(hasTestTag(TestingTagsEnum.LiveOverviewLeagueMatches.text))
            assertEquals(emptyList<String>(), compose.rawKeys() + rawKeys(controller.get().window.decorView))
            assertTrue(compose.onAllNodesWithText("Legia Warszawa", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty())

            val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false))
            compose.awaitNode(hasText("1.85") or hasText("1,85"))
            compose.onAllNodes(hasText("1.85") or hasText("1,85")).onFirst().performClick()
            idleUntil { slip.hasBet(100101) }

            // the guest's selection stays on the slip through the login and beside a second one
            StubApp.login()
            val second = hasText("2.05") or hasText("2,05")
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(second)
            compose.onNode(second).performClick()
            idleUntil { slip.hasBet(100203) }
            assertTrue(slip.hasBet(100101))
        }
    }

    @Test
    fun changesTheStubPushesReachTheOpenOverview() {
        StubApp.inShell { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            GlobalContext.get().get<ModuleNavigation>().openLiveOverview("FOOTBALL")
            compose.awaitNode(hasText("Legia Warszawa"))
            val score = hasTestTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorScore.text) and hasText("7")
            assertTrue(compose.onAllNodes(score, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
            // pushed until it shows: another subscriber of the stub's topic may take a push before the overview has subscribed
            val live = backend.state["live"] as LiveEndpoints
            idleUntil {
                live.score(1001, 7, 0)
                compose.onAllNodes(score, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }

            // the match's first odd ("1", 1.85) suspended: locked, and a tap leaves the live slip as it was
            idleUntil {
                live.odd(1001, "100101", 1.0)
                compose.onAllNodes(hasText("1.85") or hasText("1,85"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
            }
            val suspended = compose.onAllNodes(hasTestTag(TestingTagsEnum.OddButton.text)).onFirst()
            suspended.assertIsNotEnabled()
            suspended.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertFalse(GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)).hasBet(100101))
        }
    }

    /**
     * A guest's star on a match card opens the login; once the user has logged in there, the star on the same open
     * overview makes the match a favourite: the overview gets its favourites tab.
     */
    @Test
    fun aGuestsStarOpensTheLoginAndAfterItTheStarAddsTheFavouritesTab() {
        StubApp.inShell { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            GlobalContext.get().get<ModuleNavigation>().openLiveOverview("FOOTBALL")
            compose.awaitNode(hasText("Legia Warszawa"))
            val favourites = GlobalContext.get().get<LocalisationManager>().get(StringKey.LIVE_TAB_FAVORITE)
            val star = { compose.onAllNodes(hasTestTag(TestingTagsEnum.LiveOverviewFavoritIcon.text)).onFirst().performClick() }
            star()
            // the card takes one tap of its star a second, on the clock its composition runs on: the test's
            // (compose's) clock, which the main looper's idling below does not move as a device's time would
            compose.mainClock.advanceTimeBy(1000)
            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, started?.component?.className)
            val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
            login.findViewById<TextView>(R.id.input_username).text = "tester"
            login.findViewById<TextView>(R.id.input_password).text = "Tester123"
            // the login button takes one tap a second, counted from the device's start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            login.findViewById<View>(R.id.login_confirm_btn).performClick()
            val users = GlobalContext.get().get<UserRepository>()
            idleUntil { users.isLogged }
            // the biometric login it offers next is declined, which closes the login
            val offered = GlobalContext.get().get<TranslationsRepository>()["biometrics.enable.dialog.title"]
            val offer = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == offered } }
            idleUntil { offer() != null }
            offer()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idleUntil { login.isFinishing }

            assertTrue(compose.onAllNodes(hasText(favourites, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
            star()
            compose.awaitNode(hasText(favourites, substring = true))
        }
    }

    /** The new design's live link with a sport's filter (`ftnpl://live?filter=tennis`) opens the overview on that sport's tab. */
    @Test
    fun theLiveLinksSportFilterOpensThatSportsTab() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(Navigation.launchUri(shell.get(), Uri.parse("ftnpl://live?filter=tennis")))
            val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, shadowOf(shell.get()).nextStartedActivity).setup()
            try {
                compose.awaitNode(hasText("Hubert Hurkacz"))
                assertTrue(compose.onAllNodes(hasText("Legia Warszawa"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
            } finally {
                screen.pause().stop().destroy()
            }
        } finally {
            shell.pause().stop().destroy()
        }
    }

    /**
     * The live tab's overview still takes pushes after a live link's screen over it closes as Android closes it: the
     * shell stops while the link's screen shows and starts again before that screen stops.
     */
    @Test
    fun theLiveTabTakesPushesAfterALiveLinksScreenCloses() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            shell.get().findViewById<View>(R.id.live).performClick()
            compose.awaitNode(hasText("Legia Warszawa"))
            assertTrue(Navigation.launchUri(shell.get(), Uri.parse("ftnpl://live?filter=tennis")))
            shell.pause()
            val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, shadowOf(shell.get()).nextStartedActivity).setup()
            compose.awaitNode(hasText("Hubert Hurkacz"))
            shell.stop()
            // back: the link's screen pauses, the shell comes back, then the link's screen stops
            screen.pause()
            shell.restart().resume()
            screen.stop().destroy()
            val score = hasTestTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorScore.text) and hasText("7")
            val live = backend.state["live"] as LiveEndpoints
            idleUntil {
                live.score(1001, 7, 0)
                compose.onAllNodes(score, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            shell.pause().stop().destroy()
        }
    }
}
