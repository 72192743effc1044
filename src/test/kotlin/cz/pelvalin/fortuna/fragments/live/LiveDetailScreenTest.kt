package cz.pelvalin.fortuna.fragments.live

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.widgets.odds.OddButtonMatrix
import melnotro.adapters.LiveDetailPagerAdapter
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.LiveEndpoints
import fortuna.core.test.TestingTagsEnum
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.views
import cz.pelvalin.fortuna.texts
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.shown
import cz.pelvalin.fortuna.awaitNode
import cz.pelvalin.fortuna.widgets.scoreboard.Column
import android.app.Activity

/**
 * F3, new design: after the app's start against the stub backend, a match row of the live overview opens
 * LiveDetailContainerFragment, which shows the match's scoreboard and its markets with their odds (the stub's
 * scoreboard and live event through the shared live detail view model from the app's Koin scope); a tap on an
 * odd puts the live selection on the live slip. A score and an odd the stub pushes over STOMP reach the open detail, and
 * a suspended odd refuses a tap. F3, old design (PL's default): a match row of the live tab's overview opens
 * LiveDetailFragment, whose markets tab (LiveDetailPagerAdapter's LiveDetailRecyclerFragment) lists the match's markets
 * and puts a tapped odd on the live slip, and whose statistics tab shows the match's statistics; its board (the
 * toolbar's ScoreboardToolbarContent) shows the match's teams and score, and a score the stub pushes; a live odd it puts
 * on the live slip names its match there and in the detail of the ticket placed from it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LiveDetailScreenTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aMatchRowOpensTheDetailWithScoreboardAndMarketsAndAnOddGoesOnTheLiveSlip() {
        StubApp.inShell { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            GlobalContext.get().get<ModuleNavigation>().openLiveOverview("FOOTBALL")
            compose.awaitNode(hasText("Lech Poznan"))
            compose.onAllNodes(hasText("Lech Poznan"), useUnmergedTree = true).onFirst().performClick()
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveDetailContainerFragment } }
            val detail = fragments(controller.get().supportFragmentManager).filterIsInstance<LiveDetailContainerFragment>().single()

            compose.awaitNode(hasText("Legia Warszawa - Lech Poznan"))
            compose.awaitNode(hasText("Wynik meczu"))
            assertTrue(detail.scoreboardView!!.view.isAttachedToWindow)
            idleUntil { detail.scoreboardView?.content?.count ?: 0 > 0 }

            val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false))
            compose.onAllNodes(hasText("3.40") or hasText("3,40")).onFirst().performClick()
            idleUntil { slip.hasBet(100102) }
        }
    }

    @Test
    fun aScoreAndAnOddTheStubPushesReachTheOpenDetailAndASuspendedOddRefusesATap() {
        StubApp.inShell { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            GlobalContext.get().get<ModuleNavigation>().openLiveDetail("LPL1001", "FOOTBALL")
            compose.awaitNode(hasText("Wynik meczu"))
            val live = backend.state["live"] as LiveEndpoints
            // a score pushed until the board, subscribed to the match's scoreboard topic, shows it
            idleUntil {
                live.score(1001, 7, 1)
                boardColumn(controller.get(), R.id.column_score) == listOf("7", "1")
            }
            // pushed until the detail has subscribed to the match's markets topic
            idleUntil {
                live.odd(1001, "100102", 5.5)
                compose.onAllNodes(hasText("5.50") or hasText("5,50"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }

            // the odd ("X") suspended (1.00): locked, and a tap leaves the live slip as it was
            // pushed again until it shows: a reload that an earlier push started may still answer with 5.50
            idleUntil {
                live.odd(1001, "100102", 1.0)
                compose.onAllNodes(hasText("5.50") or hasText("5,50"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
            }
            val suspended = compose.onAllNodes(hasTestTag(TestingTagsEnum.OddButton.text))[1]
            suspended.assertIsNotEnabled()
            suspended.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertFalse(GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)).hasBet(100102))
        }
    }

    @Test
    fun theLiveTabsRowOpensTheOldDetailWhoseMarketsTabPutsAnOddOnTheLiveSlipAndWhoseStatisticsTabShowsTheMatchs() {
        StubApp.inShell { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            StubApp.quickBetTutorialSeen()
            // PL's default old design: the live tab opens the old overview, whose match row opens LiveDetailFragment
            controller.get().findViewById<View>(R.id.live).performClick()
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveOverviewFragment && it.isResumed } }
            val title = { v: View -> v.id == R.id.match_title_textview && (v as TextView).text.contains("Legia Warszawa") }
            idleUntil { views(controller.get().window.decorView).any(title) }
            views(controller.get().window.decorView).first { it.parent is RecyclerView && views(it).any(title) }.performClick()
            // the detail with the tabs of LiveDetailPagerAdapter, the markets first
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveDetailFragment } }
            val pager = controller.get().findViewById<ViewPager>(R.id.viewPager_markets)
            assertTrue(pager.adapter is LiveDetailPagerAdapter)
            idleUntil { views(pager).any { it is TextView && it.text.toString() == "Wynik meczu" } }
            val odds = views(pager).filterIsInstance<OddButtonMatrix>().first { views(it.parent as View).any { v -> v is TextView && v.text.toString() == "Wynik meczu" } }
            assertTrue(fragments(controller.get().supportFragmentManager).any { it is LiveDetailRecyclerFragment })

            val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            odds.getChildAt(1).performClick()
            idleUntil { slip.hasBet(100102) }

            // the stub's statistics of the live match join a statistics tab, whose sections show them
            idleUntil { pager.adapter!!.count == 3 }
            pager.currentItem = 2
            idleUntil { fragments(controller.get().supportFragmentManager).filterIsInstance<LiveStatisticsFragment>().any { views(it.requireView()).any { v -> v is TextView && v.text.contains("Legia Warszawa") } } }
        }
    }

    /** Old design: the detail's board, in the toolbar, shows the match's teams and score, and a score the stub pushes. */
    @Test
    fun theOldDetailsBoardShowsTheMatchsTeamsAndScoreAndAPushedScore() {
        StubApp.inShell(tutorialSeen = true) { controller ->
            val shell = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            shell.findViewById<View>(R.id.live).performClick()
            val title = { v: View -> v.id == R.id.match_title_textview && (v as TextView).text.contains("Legia Warszawa") }
            idleUntil { views(shell.window.decorView).any(title) }
            views(shell.window.decorView).first { it.parent is RecyclerView && views(it).any(title) }.performClick()
            idleUntil { boardColumn(shell, R.id.column_main) == listOf("Legia Warszawa", "Lech Poznan") && boardColumn(shell, R.id.column_score) == listOf("1", "0") }

            val live = backend.state["live"] as LiveEndpoints
            idleUntil {
                live.score(1001, 7, 1)
                boardColumn(shell, R.id.column_score) == listOf("7", "1")
            }
        }
    }

    /** Old design: a live odd the detail puts on the live slip names its match on the slip and in the placed ticket's detail. */
    @Test
    fun aLiveOddOnTheSlipNamesItsMatchThereAndInThePlacedTicketsDetail() {
        inOldDetail { shell ->
            // "Powyżej" of "Liczba goli 2.5", an odd of the live offer alone (the home page lists none of its match's others)
            val market = { v: View -> v is TextView && v.text.toString() == "Liczba goli 2.5" }
            idleUntil { views(shell.window.decorView).any(market) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            views(shell.window.decorView).filterIsInstance<OddButtonMatrix>().first { views(it.parent as View).any(market) }.getChildAt(0).performClick()
            idleUntil { GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)).hasBet(100111) }

            val match = "Legia Warszawa - Lech Poznan"
            val slip = StubApp.openLink("ftnpl://ticket?kind=L")
            idleUntil { match in texts(slip.window.decorView) && slip.findViewById<View>(R.id.send_ticket_button).isEnabled }
            slip.findViewById<View>(R.id.send_ticket_button).performClick()
            idleUntil { StubApp.placed(backend).isNotEmpty() }
            val detail = StubApp.openLink("ftnpl://ticketpreview?ticketid=${StubApp.placed(backend).last()["ticketId"].asString}&kind=L")
            // its rows, scrolled to one by one, show the leg's match
            var row = 0
            idleUntil {
                views(detail.window.decorView).filterIsInstance<RecyclerView>().singleOrNull()?.run { scrollToPosition(row++ % maxOf(1, adapter!!.itemCount)) }
                match in texts(detail.window.decorView)
            }
        }
    }

    /** Old design: the star a logged-in user taps on the detail's toolbar is still on when the toolbar's menu is built again. */
    @Test
    fun theOldDetailsStarStaysOnWhenItsMenuIsBuiltAgain() {
        inOldDetail { shell ->
            idleUntil { shell.shown<LiveDetailFragment>()?.let { it.matchIdFromState != null && it.toolbarMenu?.findItem(R.id.action_favorite) != null } == true }
            val detail = shell.shown<LiveDetailFragment>()!!
            val star = detail.toolbarMenu!!.findItem(R.id.action_favorite)
            idleUntil { views(shell.window.decorView).any { it.id == R.id.action_favorite && it.isShown } }
            views(shell.window.decorView).first { it.id == R.id.action_favorite && it.isShown }.performClick()
            idleUntil { star.contentDescription == "true" }
            shell.invalidateOptionsMenu()
            idleUntil { detail.toolbarMenu!!.findItem(R.id.action_favorite).let { it !== star && it.contentDescription == "true" } }
        }
    }

    /** Old design, the stub's user logged in: the live tab's overview, whose row of the stub's match opens LiveDetailFragment, for [block]. */
    private fun inOldDetail(block: (MultiNavigationActivity) -> Unit) = StubApp.inShell(tutorialSeen = true) { controller ->
        val shell = controller.get()
        StubApp.login()
        shell.findViewById<View>(R.id.live).performClick()
        val title = { v: View -> v.id == R.id.match_title_textview && (v as TextView).text.contains("Legia Warszawa") }
        idleUntil { views(shell.window.decorView).any(title) }
        views(shell.window.decorView).first { it.parent is RecyclerView && views(it).any(title) }.performClick()
        block(shell)
    }

    /** The rows of a column of the board on the shell's screen (its teams, or their goals), home over away. */
    private fun boardColumn(shell: Activity, id: Int) = (views(shell.window.decorView).firstOrNull { it.id == id } as Column?)?.rows?.toList()
}
