/*
 * Checks that the analyses link leads to a resumed FilterAnalysesFragment whose "all" tab lists
 * exactly the stub's two analyses. Each test starts from a fresh shell built in `start`. If the
 * link started an activity, that activity is built from the intent; otherwise the shell is
 * searched. `allFragments` walks the whole nested fragment tree. `titles` reads the title text of
 * the laid-out rows of the "all" page. The test waits on those titles until they match.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys

/**
 * E7: the analyses link (`ftnpl://analyses`) opens FilterAnalysesFragment, whose first tab ("all") lists the
 * analyses the stub's offer holds, fetched through AnalysesViewModel and its repository.
 */
@RunWith(AppTestRunner::class)
class AnalysesScreenTest : StubAppTest() {
    /**
     * Set by `start` before each test, so every test follows the link from its own shell.
     */
    private lateinit var shell: MultiNavigationActivity

    @Before
    fun start() {
        shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup().get()
    }

    @Test
    fun theAnalysesLinkListsTheStubsAnalyses() {
        assertTrue(Navigation.launchUri(shell, Uri.parse("ftnpl://analyses")))
        val activity = shadowOf(shell).nextStartedActivity?.let { intent ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent)
                .setup().get()
        } ?: shell
        // The whole fragment tree is searched, because the fragment may sit inside a parent's
        // child manager.
        awaitMain { activity.allFragments().any { it is FilterAnalysesFragment && it.isResumed } }

        // Set equality ignores row order, but fails on any extra or missing title. An empty set,
        // returned while the page or its list is absent, simply keeps the wait going.
        awaitMain { titles(activity) == setOf("Legia Warszawa v Lech Poznan: preview", "Arsenal v Chelsea: preview") }
        assertEquals(emptyList<String>(), rawKeys(activity.window.decorView))
    }

    /** The rows of the "all" tab's list. */
    private fun titles(activity: FragmentActivity): Set<String> {
        // Picks the page whose "filterId" argument is "all". If none exists yet, the result is an
        // empty set rather than a failure.
        val all = activity.allFragments().filterIsInstance<AnalysesFragment>()
            .firstOrNull { it.arguments?.getString("filterId") == "all" } ?: return emptySet()
        val list = all.recyclerView ?: return emptySet()
        // Only the list's current children are read, so only rows that are laid out count.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }.toSet()
    }

    private fun FragmentActivity.allFragments(): List<Fragment> {
        // Returns the fragment before its descendants, depth first: a host with child A, where A
        // holds B, gives [host, A, B].
        fun below(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { below(it) }
        return supportFragmentManager.fragments.flatMap { below(it) }
    }
}
