package cz.pelvalin.fortuna.fragments.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.views
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar
import fortuna.core.odds.data.LiveOdd
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.odds3.OddsButton
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import cz.pelvalin.fortuna.rawKeys
import org.junit.Assert.assertEquals

/**
 * F2: in PL's default old design the shell's live tab opens LiveOverviewFragment, whose pages (LiveOverviewPagerAdapter,
 * one a sport) list the stub's live matches; an odd of a row goes on the live slip and a tap on the row opens the old
 * detail (LiveDetailFragment).
 */
@RunWith(AppTestRunner::class)
class LiveOldOverviewTest : StubAppTest() {

    @Test
    fun theLiveTabListsTheStubsLiveMatchesAndARowOpensTheOldDetail() {
        StubApp.inShell(tutorialSeen = true) { controller ->
            val shell = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            shell.findViewById<View>(R.id.live).performClick()
            idleUntil { fragments(shell.supportFragmentManager).any { it is LiveOverviewFragment && it.isResumed } }
            var row: View? = null
            idleUntil {
                row = views(shell.window.decorView).firstOrNull { v ->
                    v.findViewById<TextView?>(R.id.match_title_textview)?.text?.contains("Legia Warszawa") == true && v.parent is androidx.recyclerview.widget.RecyclerView
                }
                row != null
            }
            assertEquals(emptyList<String>(), rawKeys(shell.window.decorView))

            val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // the row's bar holds the match's main market, its odds as the buttons' tags
            val odds = row!!.findViewById<OddButtonBar>(R.id.match_oddsbuttonbar)
            views(odds).filterIsInstance<OddsButton>().first { (it.tag as? LiveOdd)?.value == 1.85 }.performClick()
            idleUntil { slip.hasBet(100101) }
            // the tap's event-log entry names the match's competition by its id (the stub's "LPL77001"), not by its name
            assertEquals("LPL77001", Regex("\"competitionId\":\"([^\"]*)\"").find(ShadowLog.getLogsForTag("OddButton").last().msg)?.groupValues?.get(1))

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            row!!.performClick()
            idleUntil { fragments(shell.supportFragmentManager).any { it is LiveDetailFragment && it.isResumed } }
        }
    }

    /** Logged in, a star on one of the live tab's matches puts that match alone on the favourites page ("Ulubione", the pager's first). */
    @Test
    fun aStarredMatchIsAloneOnTheFavouritesPage() {
        StubApp.inShell(tutorialSeen = true) { controller ->
            val shell = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            StubApp.login()
            shell.findViewById<View>(R.id.live).performClick()
            val pager = shell.findViewById<ViewPager>(R.id.view_pager_content)
            val titles = { page: View -> views(page).filter { it.id == R.id.match_title_textview }.map { (it as TextView).text.toString() } }
            val legia = { views(pager).firstOrNull { it.parent is RecyclerView && titles(it).any { t -> t.contains("Legia Warszawa") } } }
            idleUntil { legia() != null }
            legia()!!.findViewById<View>(R.id.favourite_button).performClick()
            (views(shell.findViewById(R.id.filters_tablayout)).first { it is TextView && it.text.toString() == "Ulubione" }.parent as View).performClick()
            // the page laid out at the pager's current item (Robolectric draws no frames, which the tap's smooth scroll runs on)
            val shown = { views(pager).firstOrNull { it.parent == pager && it.left == pager.currentItem * pager.width } }
            idleUntil { pager.currentItem == 0 && shown()?.let(titles)?.singleOrNull()?.contains("Legia Warszawa") == true }
        }
    }
}
