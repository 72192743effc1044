package cz.pelvalin.fortuna.fragments.home

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.Odd
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.branchoffice.SearchHistoryDao
import melnotro.odds3.OddsButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain

/**
 * D5: the search link opens the search screen (SearchFragment in SingleNavigationActivity) on the app's own
 * Koin; a word typed into its field finds the stub's match, the picked match goes into the Room search
 * history, and the next search screen lists it as a history entry before anything is typed.
 */
@RunWith(AppTestRunner::class)
class SearchScreenTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var screen: SingleNavigationActivity
    private lateinit var shell: MultiNavigationActivity

    @Before
    fun start() {
        // the main shell the launcher opens, from which the links are followed
        shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup().get()
    }

    @Test
    fun theSearchLinkFindsAMatchByAWordAndKeepsThePickInItsHistory() {
        val search = openSearch()
        search.setQuery("leg", false)
        val row = awaitRow(search, "Legia Warszawa - Lech Poznan")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.textView_liveBadge).visibility)

        row.performClick()
        val history = GlobalContext.get().get<SearchHistoryDao>()
        awaitMain { history.getAll().isNotEmpty() }
        assertEquals(listOf("Legia Warszawa - Lech Poznan"), history.getAll().map { it.title })

        // a new search lists the pick as a history entry before anything is typed
        val next = openSearch()
        awaitRow(next, "Legia Warszawa - Lech Poznan") { it.findViewById<View>(R.id.imageView_historyIcon).visibility == View.VISIBLE }

        // collapsing the field leaves the search; with no screen below it in the link's host, the host closes
        screen.menu2.findItem(R.id.action_search).collapseActionView()
        assertTrue(screen.isFinishing)
    }

    /**
     * D5 with E5: a match of the prematch offer is found by a word, opens its detail, and its odd goes on the main
     * slip under its match's and market's names.
     */
    @Test
    fun aSearchedPrematchMatchOpensItsDetailAndItsOddGoesOnTheSlipWithItsNames() {
        val search = openSearch()
        search.setQuery("chel", false)
        awaitRow(search, "Arsenal - Chelsea").performClick()
        var draw: View? = null
        awaitMain { odd(screen.window.decorView, "MPL132")?.also { draw = it } != null }
        draw!!.performClick()

        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        awaitMain { slip.getTicket()?.items?.size == 1 }
        val item = slip.getTicket()!!.items!!.single()
        assertEquals(listOf("Arsenal - Chelsea", "Match result", "0", "Premier League"),
            listOf(item.name, item.subName, item.selectedOdd?.name, item.competition))
    }

    private fun odd(view: View, id: String): View? = when {
        !view.isShown -> null
        view is OddsButton && (view.tag as? Odd)?.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { odd(view.getChildAt(it), id) }
        else -> null
    }

    /** Opens the search link as the app does, and gives the search field of the screen it opens. */
    private fun openSearch(): SearchView {
        assertTrue(Navigation.launchUri(shell, Uri.parse("ftnpl://search")))
        val intent = shadowOf(shell).nextStartedActivity
        assertEquals(SingleNavigationActivity::class.java.name, intent.component?.className)
        screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        awaitMain { screen.shown<SearchFragment>() != null }
        return screen.menu2.findItem(R.id.action_search).actionView as SearchView
    }

    /** The result row with the given title (and what else is asked of it) in the search screen's list. */
    private fun awaitRow(search: SearchView, title: String, ofKind: (View) -> Boolean = { true }): View {
        val list = search.rootView.findViewById<RecyclerView>(R.id.autocomplete_recyclerView)
        var row: View? = null
        awaitMain {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textView_title)?.text?.toString() == title && ofKind(it) }
            row != null
        }
        return row!!
    }

    private inline fun <reified T : Fragment> SingleNavigationActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull { it is T && it.isResumed && it.view != null } as T?
}
