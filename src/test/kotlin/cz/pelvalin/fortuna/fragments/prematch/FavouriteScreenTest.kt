package cz.pelvalin.fortuna.fragments.prematch

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.activities.LoginActivity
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

/**
 * E6: for the logged-in user, the favourites link (`ftnpl://prematch/favorite`) opens FavouriteFragment,
 * which lists the sports and competitions the stub keeps pinned for that user; unpinning one in the list
 * removes it on the stub and from the list, and a pinned sport opens its leagues; a guest is sent to the login.
 */
@RunWith(AppTestRunner::class)
class FavouriteScreenTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shell: MultiNavigationActivity

    @Before
    fun start() {
        // the main shell the launcher opens, from which the links are followed
        shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup().get()
    }

    @Test
    fun theFavouritesLinkListsTheUsersPinsAndAnUnpinIsKept() {
        StubApp.login()
        @Suppress("UNCHECKED_CAST")
        val pins = backend.state["prematch.favourites"] as MutableMap<String, MutableSet<String>>
        pins["tester"] = linkedSetOf("sport:ute", "competition:UFOEN1")

        val activity = openFavourites()
        awaitMain { titles(activity) == listOf("Tennis", "Premier League") }
        row(activity, "Premier League").findViewById<View>(R.id.remove).performClick()

        awaitMain { titles(activity) == listOf("Tennis") }
        assertEquals(setOf("sport:ute"), pins["tester"])

        // a pinned sport opens its leagues
        row(activity, "Tennis").findViewById<View>(R.id.title).performClick()
        awaitMain { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is FilterLeaguesFragment && it.isResumed } }
    }

    /** A guest is sent to the login, and the list is covered with the login placeholder. */
    @Test
    fun aGuestIsAskedToLogIn() {
        val activity = openFavourites()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        val favourites = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .single { it is FavouriteFragment }
        awaitMain { favourites.parentFragmentManager.findFragmentByTag("placeholder.login.favorite") != null }
    }

    /** Follows the favourites link from the shell as the app does, to the screen it opens. */
    private fun openFavourites(): FragmentActivity {
        assertTrue(Navigation.launchUri(shell, Uri.parse("ftnpl://prematch/favorite")))
        val intent = shadowOf(shell).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent)
            .setup().get()
        awaitMain { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is FavouriteFragment && it.isResumed } }
        return activity
    }

    private fun rows(activity: FragmentActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.content_recyclerview) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(activity: FragmentActivity) = rows(activity).map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun row(activity: FragmentActivity, title: String) =
        rows(activity).single { it.findViewById<TextView>(R.id.title).text.toString() == title }
}
