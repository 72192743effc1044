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
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import cz.pelvalin.fortuna.awaitNode
import cz.pelvalin.fortuna.rawKeys
import org.junit.Assert.assertEquals

/**
 * F1: after the app's start against the stub backend, the shell's live-overview route (ModuleNavigation's
 * openLiveOverview, as the home page's live section opens it) shows LiveOverviewContainerFragment, whose
 * view model (LiveEventsOverviewViewModel from the app's Koin) lists the stub's live matches by sport and
 * league with their score; a tap on a match's odd puts its selection on the live slip; a score the stub pushes
 * over STOMP reaches the open overview, and an odd it pushes as suspended (1.00) shows locked and refuses a tap; a
 * match's star adds the favourites tab.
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

    /** A logged-in user's star on a match card makes the match a favourite: the overview gets its favourites tab. */
    @Test
    fun aMatchsStarAddsTheFavouritesTab() {
        StubApp.inShell {
            shadowOf(Looper.getMainLooper()).idle()
            StubApp.login()
            GlobalContext.get().get<ModuleNavigation>().openLiveOverview("FOOTBALL")
            compose.awaitNode(hasText("Legia Warszawa"))
            val favourites = GlobalContext.get().get<LocalisationManager>().get(StringKey.LIVE_TAB_FAVORITE)
            assertTrue(compose.onAllNodes(hasText(favourites, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
            compose.onAllNodes(hasTestTag(TestingTagsEnum.LiveOverviewFavoritIcon.text)).onFirst().performClick()
            compose.awaitNode(hasText(favourites, substring = true))
        }
    }
}
