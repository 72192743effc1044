package cz.pelvalin.fortuna.fragments.prematch

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.Odd
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.odds3.OddsButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.tap

/**
 * E5 from the start, in the old design PL starts in: the shell's prematch tab opens FilterSportsFragment with
 * the stub's sports, a sport opens FilterLeaguesFragment with its competitions, and a competition its matches.
 */
@RunWith(AppTestRunner::class)
class OldDesignPrematchTest : StubAppTest() {

    /** The launcher's start, then the main shell in the old design (opening a link when one is given). */
    private fun shell(link: String? = null): MultiNavigationActivity {
        val started = StubApp.launchShell(new = false)
        link?.let { started.data = Uri.parse(it) }
        return Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup().get()
    }

    @Test
    fun thePrematchTabListsTheSportsAndASportItsCompetitions() {
        val shell = shell()
        shell.findViewById<View>(R.id.prematch).performClick()
        idleUntil { text(shell, "Football") != null }
        assertTrue(fragments(shell.supportFragmentManager).any { it is FilterSportsFragment && it.isResumed })
        assertTrue(text(shell, "Tennis") != null)

        text(shell, "Football")!!.performClick()
        idleUntil { text(shell, "Ekstraklasa") != null }
        assertTrue(fragments(shell.supportFragmentManager).any { it is FilterLeaguesFragment && it.isResumed })
        assertTrue(text(shell, "Premier League") != null)
        assertTrue(text(shell, "Madrid Open") == null)
    }

    /**
     * E5 on: a competition opens its matches with their odds, a tap on an odd puts that selection on the main
     * slip, and a match opens its detail with all its markets, whose odds go on the slip too.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the odds' buttons take their height from the font's metrics (none in LEGACY)
    fun aCompetitionListsItsMatchesAndAMatchItsMarketsAndOddsGoOnTheSlip() {
        val shell = shell()
        shell.findViewById<View>(R.id.prematch).performClick()
        idleUntil { text(shell, "Football") != null }
        text(shell, "Football")!!.performClick()
        idleUntil { text(shell, "Ekstraklasa") != null }
        text(shell, "Ekstraklasa")!!.performClick()

        idleUntil { odds(shell.window.decorView).size >= 6 }
        assertTrue(fragments(shell.supportFragmentManager).any { it is CompetitionDetailFragment && it.isResumed })
        val legiaLech = find(shell.window.decorView) { it.startsWith("Legia Warszawa") && it.endsWith("Lech Poznan") }
        assertTrue(legiaLech != null)
        assertTrue(text(shell, "Kick-off times are local.") != null)
        val homeWin = odds(shell.window.decorView).first { (it.tag as Odd).id == "MPL111" }

        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        homeWin.performClick()
        idleUntil { slip.getTicket()?.items?.size == 1 }

        // the match's detail: its markets with their odds
        (legiaLech!!.parent as View).performClick()
        idleUntil { text(shell, "Both teams to score") != null }
        assertTrue(fragments(shell.supportFragmentManager).any { it is MatchDetailFragment && it.isResumed })
        assertTrue(text(shell, "Match result") != null && text(shell, "Total goals 2.5") != null)
        val under = odds(shell.window.decorView).first { (it.tag as Odd).id == "MPL105" }
        tap(shell, under)
        idleUntil { slip.getTicket()?.items?.size == 2 }
    }

    /** E5's filter pages: a sport's "Today" tab lists the competitions with matches today, and one opens its matches. */
    @Test
    fun aFilterTabListsItsCompetitionsAndOneExpandsToItsMatches() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = false)).setup()
        val shell = controller.get()
        shell.findViewById<View>(R.id.prematch).performClick()
        idleUntil { text(shell, "Football") != null }
        text(shell, "Football")!!.performClick()
        idleUntil { text(shell, "Today") != null }
        (text(shell, "Today")!!.parent as View).performClick()

        val page = { fragments(shell.supportFragmentManager).firstOrNull { it is LeaguesFilteredMatchesFragment && it.isResumed }?.view }
        idleUntil { page()?.let { find(it) { text -> text == "Ekstraklasa" } } != null }
        assertTrue(find(page()!!) { it == "I liga" } != null)
        assertTrue(find(page()!!) { it.startsWith("Legia Warszawa") } == null)

        (find(page()!!) { it == "Ekstraklasa" }!!.parent as View).performClick()
        idleUntil { find(page()!!) { it.startsWith("Legia Warszawa") && it.endsWith("Lech Poznan") } != null }
        assertTrue(odds(page()!!).any { (it.tag as Odd).id == "MPL101" })

        // a tap puts the odd on the slip and a second takes it off; after the app is left and opened again twice,
        // the page's view kept, the same taps redraw the rows as often as before
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        var redraws = 0
        (generateSequence(odds(page()!!).first() as View) { it.parent as? View }.first { it is RecyclerView } as RecyclerView).adapter!!
            .registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { redraws++ } })
        fun onAndOff(): Int {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            redraws = 0
            odds(page()!!).first { (it.tag as Odd).id == "MPL101" }.performClick()
            idleUntil { slip.getTicket()?.items?.size == 1 }
            odds(page()!!).first { (it.tag as Odd).id == "MPL101" }.performClick()
            idleUntil { slip.getTicket()?.items.isNullOrEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return redraws
        }
        val before = onAndOff()
        repeat(2) { controller.pause().stop().start().resume() }
        idleUntil { odds(page()!!).any { (it.tag as Odd).id == "MPL101" } }
        assertEquals(before, onAndOff())
    }

    /**
     * E5's links in the old design: a match's link opens its detail with its markets, and a match with an analysis and
     * a bet-builder fixture gets its tabs too.
     */
    @Test
    fun aMatchLinkOpensItsDetail() {
        val shell = shell("ftnpl://prematch/ufo/ufo-en/UFOEN1/MPL10004")
        idleUntil { text(shell, "Both teams to score") != null }
        assertTrue(fragments(shell.supportFragmentManager).any { it is MatchDetailFragment && it.isResumed })
        assertTrue(text(shell, "Zakłady") != null && text(shell, "Analiza") != null)
    }

    /** E5's today link: the sports with matches today, and a sport expands to its matches of today only. */
    @Test
    fun theTodayLinkListsTheSportsAndASportItsMatchesOfToday() {
        val shell = shell("ftnpl://prematch/today")
        idleUntil { text(shell, "Football") != null && text(shell, "Tennis") != null }
        assertTrue(fragments(shell.supportFragmentManager).any { it is SportFilteredMatchesFragment && it.isResumed })

        generateSequence(text(shell, "Football") as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        idleUntil { find(shell.window.decorView) { it.startsWith("Legia Warszawa") && it.endsWith("Lech Poznan") } != null }
        assertTrue(find(shell.window.decorView) { it.startsWith("Ruch Chorzow") } != null)
        assertTrue(find(shell.window.decorView) { it.startsWith("Rakow Czestochowa") || it.startsWith("Arsenal") } == null)
        assertTrue(find(shell.window.decorView) { it.startsWith("Hubert Hurkacz") } == null)
    }

    /** A competition the offer no longer holds (an old link) opens an empty list, not another competition's matches. */
    @Test
    fun aLinkToACompetitionTheOfferDoesNotHoldShowsNoMatches() {
        val shell = shell("ftnpl://prematch/ufo/ufo-pl/UFOPL9")
        idleUntil {
            fragments(shell.supportFragmentManager).any {
                it is CompetitionDetailFragment && it.isResumed && it.viewDataState == RecyclerNavigationFragment.ViewDataState.EMPTY
            }
        }
        assertTrue(odds(shell.window.decorView).isEmpty())
    }

    private fun odds(view: View): List<OddsButton> = when {
        !view.isShown -> emptyList()
        view is OddsButton && view.tag is Odd -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { odds(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(shell: MultiNavigationActivity, text: String): TextView? = find(shell.window.decorView) { it == text }

    private fun find(view: View, matches: (String) -> Boolean): TextView? = when {
        !view.isShown -> null
        view is TextView && matches(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }
        else -> null
    }
}
