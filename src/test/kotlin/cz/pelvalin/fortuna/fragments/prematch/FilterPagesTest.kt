package cz.pelvalin.fortuna.fragments.prematch

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.pl.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * E5's filtered sports pages: in the old design PL starts in, the prematch tab's FilterSportsFragment has a tab per
 * filter of the stub (Today, Tomorrow); each opens its own SportFilteredMatchesFragment (the pager builds the next page
 * beside it, both observing the shared sports list), listing the sports with matches in that filter, and a sport
 * expands to its matches in that filter only.
 */
@RunWith(AppTestRunner::class)
class FilterPagesTest : StubAppTest() {

    @Test
    fun eachFilterTabOpensItsPageWithTheStubsFilteredMatches() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup().get()
        shell.findViewById<View>(R.id.prematch).performClick()
        val tabs = { fragments(shell.supportFragmentManager).firstOrNull { it is FilterSportsFragment && it.isResumed }?.view?.findViewById<TabLayout>(R.id.filters_tablayout) }
        idleUntil { tabs()?.tabCount == 3 }

        tab(tabs()!!, "Today").view.performClick()
        val today = page(shell, "today")
        idleUntil { find(today()) { it == "Football" } != null && find(today()) { it == "Tennis" } != null }
        sport(today(), "Football").performClick()
        idleUntil { find(today()) { it.startsWith("Legia Warszawa") && it.endsWith("Lech Poznan") } != null }
        assertTrue(find(today()) { it.startsWith("Rakow Czestochowa") } == null)

        tab(tabs()!!, "Tomorrow").view.performClick()
        val tomorrow = page(shell, "tomorrow")
        idleUntil { find(tomorrow()) { it == "Football" } != null }
        assertTrue(find(tomorrow()) { it == "Tennis" } == null)
        sport(tomorrow(), "Football").performClick()
        idleUntil { find(tomorrow()) { it.startsWith("Rakow Czestochowa") && it.endsWith("Wisla Krakow") } != null }
        assertTrue(find(tomorrow()) { it.startsWith("Legia Warszawa") } == null)
    }

    private fun tab(tabs: TabLayout, name: String): TabLayout.Tab =
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == name }

    /** The resumed page of [filterId]'s filter. */
    private fun page(shell: MultiNavigationActivity, filterId: String): () -> View? = {
        fragments(shell.supportFragmentManager).firstOrNull {
            it is SportFilteredMatchesFragment && it.isResumed && it.arguments?.getString("filterId") == filterId
        }?.view
    }

    private fun sport(page: View?, name: String): View =
        generateSequence(find(page) { it == name } as View) { it.parent as? View }.first { it.parent is RecyclerView }

    private fun find(view: View?, matches: (String) -> Boolean): TextView? = when {
        view == null || view.visibility != View.VISIBLE -> null
        view is TextView && matches(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }
        else -> null
    }
}
