package cz.pelvalin.fortuna.fragments.esports

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.FullScreenActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.tap
import cz.pelvalin.fortuna.utils.navigation.Navigation
import esports.expandable.EsportEventAdapter
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.adapter.EsportsResultsAdapter
import melnotro.odds3.OddsButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * F5: from the running shell, the esports link (`ftnpl://esports?filter=`) opens EsportsFragment, which lists the
 * stub's esports as tabs and selects the tab whose esport's id holds the link's filter; a tab (EsportsTabFragment)
 * shows its next match with its markets, and a tap on an odd puts the selection on the esports (EGAMES) slip; its
 * results filter lists the stub's results; its play starts the esport's stream, which opens in full screen.
 */
@RunWith(AppTestRunner::class)
class EsportsScreenTest : StubAppTest() {

    @Test
    fun theEsportsLinkOpensItsEsportsTabWhoseOddGoesOnTheEsportsSlip() = withEsportsTab("TENNIS") { screen, tab ->
        // the link carries the part of the esport's id after its prefix ("EPLTENNIS"), the second of the stub's tabs
        val tabs = fragments(screen.supportFragmentManager).filterIsInstance<EsportsFragment>().single()
            .requireView().findViewById<TabLayout>(R.id.tabLayout_filter)
        assertEquals(2 to 1, tabs.tabCount to tabs.selectedTabPosition)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView_content)
        val event = (list.adapter as EsportEventAdapter).event
        assertEquals(listOf("Kowalski", "Nowak"), listOf(event!!.participantH1!!["pl"], event.participantA1!!["pl"]))
        assertEquals(listOf("1", "2"), event.markets!![0].odds!!.map { it.getName("pl") })

        // the first odd of the first match ("1", 1.6)
        list.scrollToPosition(1)
        awaitMain { list.findViewHolderForAdapterPosition(1) != null }
        buttons(list.findViewHolderForAdapterPosition(1)!!.itemView).first().performClick()
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.EGAMES, false))
        awaitMain { slip.hasBet(510101) }
    }

    /** The fourth filter lists the esport's results: the stub's finished match, expanded, with its result. */
    @Test
    fun theResultsFilterListsTheFinishedMatches() = withEsportsTab("FOOTBALL") { screen, tab ->
        tap(screen, tab.requireView().findViewById<RadioButton>(R.id.radio_filter_fourth))
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView_content)
        awaitMain { list.adapter is EsportsResultsAdapter && list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Tygrysy - Lwy", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textView_idHeader).text)
        list.scrollToPosition(1)
        awaitMain { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("2:1", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.textView_result).text)
    }

    /**
     * The tab's play starts its esport's stream; its full-screen button opens FullScreenActivity, whose player is
     * handed the address of the stub's stream for that esport.
     */
    @Test
    fun thePlayButtonStartsTheEsportStreamAndFullScreenPlaysIt() = withEsportsTab("FOOTBALL") { screen, tab ->
        val stream = backend.url() + "livestreams/esport/football/index.m3u8"
        tap(screen, tab.requireView().findViewById<View>(R.id.imageView_play))
        val player = tab.requireView().findViewById<PlayerView>(R.id.player_view)
        idleUntil { player.player?.currentMediaItem?.localConfiguration?.uri?.toString() == stream }
        tab.requireView().findViewById<View>(R.id.imageButton_fullscreen).performClick()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(FullScreenActivity::class.java.name, intent.component!!.className)
        val fullScreen = Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup()
        try {
            val fullPlayer = fullScreen.get().findViewById<PlayerView>(R.id.player_view)
            idleUntil { fullPlayer.player?.currentMediaItem?.localConfiguration?.uri?.toString() == stream }
        } finally {
            fullScreen.pause().stop().destroy()
        }
    }

    /** Opens the esports link with [filter] from the running shell and gives the tab it shows once that tab shows its next match. */
    private fun withEsportsTab(filter: String, test: (FragmentActivity, EsportsTabFragment) -> Unit) {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val link = Uri.parse("ftnpl://esports?filter=$filter")
        assertEquals(true, Navigation.launchUri(shell.get(), link))
        val intent = shadowOf(shell.get()).nextStartedActivity
        assertEquals(link, intent.data)
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup()
        try {
            var tab: EsportsTabFragment? = null
            awaitMain {
                // the pager's current page is the one its adapter marks visible to the user
                @Suppress("DEPRECATION")
                tab = fragments(screen.get().supportFragmentManager).filterIsInstance<EsportsTabFragment>().firstOrNull { it.isResumed && it.userVisibleHint }
                (tab?.view?.findViewById<RecyclerView>(R.id.recyclerView_content)?.adapter as? EsportEventAdapter)?.event != null
            }
            // taps count once the device's clock has run a stride
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            test(screen.get(), tab!!)
        } finally {
            screen.pause().stop().destroy()
            shell.pause().stop().destroy()
        }
    }

    private fun buttons(view: View): List<OddsButton> = when (view) {
        is OddsButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
