package cz.pelvalin.fortuna.fragments.home

import org.junit.Assert.assertEquals
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.TextView
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.MarathonDetailFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.view.FortunaBottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.Odd
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.odds3.OddsButton
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.shown
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenOverviewFragment
import stubs.backend.LiveEndpoints

/**
 * D2 from the start, in the old design: the shell opens on its home tab, HomePageFragment, which lists the
 * competitions and the casino games the stub's CMS serves; a score the stub pushes reaches its top live events.
 */
@RunWith(AppTestRunner::class)
class OldDesignHomeTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The launcher's start, then the main shell in the old design (with the stub user logged in when asked). */
    private fun shell(loggedIn: Boolean = false): MultiNavigationActivity {
        val started = StubApp.launchShell(new = false)
        if (loggedIn) {
            val users = GlobalContext.get().get<UserRepository>()
            users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
            idleUntil { users.isLogged }
        }
        return Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup().get()
    }

    @Test
    fun theHomeTabListsTheStubsCompetitionsAndCasinoGames() {
        val shell = shell()
        idleUntil { text(shell, "Premier League") != null }
        assertTrue(fragments(shell.supportFragmentManager).any { it is HomePageFragment && it.isResumed })
        assertTrue(text(shell, "Ekstraklasa") != null)
        idleUntil { text(shell, "Roulette") != null }
        // the arena's widget shows the stub's shared tickets: the stub's remote switch has the arena on
        assertEquals(View.VISIBLE, shell.findViewById<View>(R.id.view_evlaFenWidget).visibility)
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("tipster77").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(compose.onAllNodesWithText("kowal_bet").fetchSemanticsNodes().isNotEmpty())
        // the quick navigation shows the CMS's links
        val quickNavigation = shell.findViewById<View>(R.id.recyclerview_quickNavigation)
        idleUntil { find(quickNavigation, "Today") != null && find(quickNavigation, "Shared tickets") != null }
        // the CMS's pictures load: a banner of the carousel shows the stub's picture
        idleUntil { shell.findViewById<ImageView>(R.id.imageView_carouselItem)?.drawable != null }
    }

    @Test
    fun theHomeTabListsTheStubsBettingSectionsAndAnOddGoesOnTheMainSlip() {
        val shell = shell()
        idleUntil { odds(shell.window.decorView).size >= 6 }
        assertTrue(find(shell.window.decorView) { it.contains("Rakow Czestochowa") && it.contains("Pogon Szczecin") } != null)
        assertTrue(find(shell.window.decorView) { it.contains("Legia Warszawa") && it.contains("Lech Poznan") } != null)
        assertTrue(text(shell, "1:0") != null)

        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val homeWin = odds(shell.window.decorView).first { (it.tag as Odd).id == "MHP141" }
        homeWin.performClick()
        idleUntil { slip.getTicket()?.items?.size == 1 }
        assertEquals("Rakow Czestochowa - Pogon Szczecin", slip.getTicket()!!.items!!.single().name)
        // marathons are for logged-in users only
        assertTrue(text(shell, "Summer marathon") == null)

        // a hot pick's row opens its match
        (find(shell.window.decorView) { it.contains("Rakow Czestochowa") }!!.parent as View).performClick()
        idleUntil { fragments(shell.supportFragmentManager).any { it is MatchDetailFragment && it.isResumed } }
    }

    @Test
    fun aTopCompetitionOfTheBettingSectionsOpensTheCompetition() {
        val shell = shell()
        val topCompetitions = shell.findViewById<RecyclerView>(R.id.recyclerView_topCompetitions)
        idleUntil { topCompetitions.isShown && topCompetitions.childCount == 1 }
        topCompetitions.getChildAt(0).performClick()
        idleUntil { fragments(shell.supportFragmentManager).any { it is CompetitionDetailFragment && it.isResumed } }
    }

    /** A top live row, the stub's Wisla Krakow - Gornik Zabrze, opens its match's live detail with its markets. */
    @Test
    fun aTopLiveRowOpensItsMatchsLiveDetail() {
        val shell = shell()
        val live = shell.findViewById<RecyclerView>(R.id.recyclerView_live)
        val row = { (0 until live.childCount).map { live.getChildAt(it) }.firstOrNull { find(it) { t -> t.contains("Wisla Krakow") } != null } }
        idleUntil { row() != null }
        row()!!.performClick()
        idleUntil { fragments(shell.supportFragmentManager).any { it is LiveDetailFragment && it.isResumed } }
        idleUntil { find(shell.findViewById(R.id.viewPager_markets), "Wynik meczu") != null }
    }

    @Test
    fun theHomeTabShowsTheStubsMarathonsToTheLoggedInUser() {
        val shell = shell(loggedIn = true)
        idleUntil { text(shell, "Summer marathon") != null }

        // the marathon's detail
        (text(shell, "Summer marathon")!!.parent as View).performClick()
        idleUntil { fragments(shell.supportFragmentManager).any { it is MarathonDetailFragment && it.isResumed } }
        idleUntil { find(shell.window.decorView) { it.contains("Bet on ten matches in a row.") } != null }
        // the player ring has room to draw the player count in, its caption under it (the stub's marathon has ended:
        // the home card and the detail's day ring show no ring)
        val detail = fragments(shell.supportFragmentManager).first { it is MarathonDetailFragment }.requireView()
        assertTrue(detail.findViewById<View>(R.id.ring_player).let { it.isShown && it.height > 0 })
        assertEquals("Gracze", detail.findViewById<TextView>(R.id.text_player).text.toString())
    }

    /** A quick link the home does not open itself (the arena's) opens its screen in the app, not a chooser. */
    @Test
    fun aQuickLinkOpensItsScreenInTheApp() {
        val shell = shell()
        val quickNavigation = shell.findViewById<View>(R.id.recyclerview_quickNavigation)
        idleUntil { find(quickNavigation, "Shared tickets") != null }
        (find(quickNavigation, "Shared tickets")!!.parent as View).performClick()
        val started = shadowOf(shell).nextStartedActivity
        assertEquals(SingleNavigationActivity::class.java.name, started?.component?.className)
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, started).setup().get()
        idleUntil { screen.shown<EvlaFenOverviewFragment>() != null }
    }

    /** The carousel's banner to the prematch tab (`ftnpl://prematch`) selects that tab and starts no other screen. */
    @Test
    fun aBannerToATabSelectsTheTabAndStartsNoOtherScreen() {
        val shell = shell()
        idleUntil { shell.findViewById<ImageView>(R.id.imageView_carouselItem)?.isShown == true }
        shell.findViewById<ImageView>(R.id.imageView_carouselItem).performClick()
        idleUntil { shell.findViewById<FortunaBottomNavigationView>(R.id.bottomNavigationView).selectedItemId == R.id.prematch }
        assertNull(shadowOf(shell).nextStartedActivity)
    }

    /** A score the stub pushes reaches the home's top live events. */
    @Test
    fun aPushedScoreReachesTheTopLiveEvents() {
        val shell = shell()
        idleUntil { text(shell, "1:0") != null }
        val live = backend.state["live"] as LiveEndpoints
        // pushed until the home has subscribed
        idleUntil { live.score(1001, 7, 0); text(shell, "7:0") != null }
    }

    private fun odds(view: View): List<OddsButton> = when {
        !view.isShown -> emptyList()
        view is OddsButton && view.tag is Odd -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { odds(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, matches: (String) -> Boolean): TextView? = when {
        !view.isShown -> null
        view is TextView && matches(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }
        else -> null
    }

    private fun text(shell: MultiNavigationActivity, text: String): TextView? = find(shell.window.decorView, text)

    private fun find(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
