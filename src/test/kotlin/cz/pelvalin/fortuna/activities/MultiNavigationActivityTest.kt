package cz.pelvalin.fortuna.activities

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.navhost.NavHostFragment
import cz.pelvalin.fortuna.activities.base.ErrorActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.FortunaBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp

/**
 * The main shell as the launcher opens it: FortunaApplication's Koin, the configuration loaded by the
 * launcher's bootstrap from the stub backend (on the app's endpoint setting), the stub answering.
 */
@RunWith(AppTestRunner::class)
class MultiNavigationActivityTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shellIntent: Intent

    @Before
    fun setUp() {
        shellIntent = StubApp.launch()
    }

    private fun launch(link: String? = null) = Robolectric.buildActivity(
        MultiNavigationActivity::class.java,
        Intent(shellIntent).apply {
            if (link != null) data = Uri.parse(link)
        },
    ).setup().get()

    private fun MultiNavigationActivity.tabHost() =
        supportFragmentManager.findFragmentById(R.id.frameLayout_container) as NavHostFragment

    @Test
    fun showsTheBottomNavigationAndATapSwitchesTheTabHost() {
        val activity = launch()
        val bottomNavigation = activity.findViewById<FortunaBottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
        // The old design (the PL default) has the drawer instead of the menu tab.
        assertFalse(bottomNavigation.menu.findItem(R.id.menu).isVisible)
        assertTrue(bottomNavigation.menu.findItem(R.id.account).isVisible)
        assertEquals(listOf("Start", "Sporty", "Na żywo", "Kupony", "Konto"),
            bottomNavigation.menu.children.filter { it.isVisible }.map { it.title.toString() }.toList())

        val home = activity.tabHost()
        assertEquals("tab-${R.id.homepage}", home.tag)

        activity.findViewById<View>(R.id.prematch).performClick()
        shadowOf(activity.mainLooper).idle()
        assertEquals(R.id.prematch, bottomNavigation.selectedItemId)
        assertEquals("tab-${R.id.prematch}", activity.tabHost().tag)
        assertTrue(home.isDetached)

        // Back on the first tab its host, with its back stack, is attached again.
        activity.findViewById<View>(R.id.homepage).performClick()
        shadowOf(activity.mainLooper).idle()
        assertSame(home, activity.tabHost())
    }

    @Test
    fun aDeepLinkOpensItsScreen() {
        // A browser link leaves the app for the web page it carries, marked as coming from the app.
        val browser = launch("ftnpl://browser?url=https%3A%2F%2Fwww.efortuna.pl%2Fpromo")
        val web = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("www.efortuna.pl/promo", web.data!!.host + web.data!!.path)
        assertEquals("sportsbook", web.data!!.getQueryParameter("app"))

        // A tab link selects its tab.
        val prematch = launch("ftnpl://prematch")
        assertEquals(R.id.prematch, prematch.findViewById<FortunaBottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }

    @Test
    fun anEventStartLinkOpensTheMatchTheBackendNames() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        fun resolve(link: String): Intent? {
            val result = Navigation.liveDataForScheme(context, Uri.parse(link), null)!!
            var answered = false
            var intent: Intent? = null
            result.observeForever { answered = true; intent = it }
            val deadline = System.currentTimeMillis() + 5000
            while (!answered && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(answered)
            return intent
        }

        val match = resolve("ftnpl://eventstart/8765433")!!
        assertEquals(SingleNavigationActivity::class.java.name, match.component?.className)
        assertEquals("ftnpl://prematch/fotbal/liga-mistru/ucl-sk-a/8765433", match.data.toString())
        // A match the backend does not know opens nothing.
        assertNull(resolve("ftnpl://eventstart/1"))
        // Nor does a link without the match's number, which looks nothing up.
        assertNull(Navigation.liveDataForScheme(context, Uri.parse("ftnpl://eventstart"), null)!!.value)
    }

    @Test
    fun aResumeWithoutANetworkOpensTheConnectionErrorScreen() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup()
        // the device loses its network while the shell is in the background
        shadowOf(shell.get().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        shell.pause().resume()
        val started = generateSequence { shadowOf(shell.get()).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == ErrorActivity::class.java.name })
    }

    @Test
    fun linksAreRoutedByHostAndScheme() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        fun route(link: String) = Navigation.resolveIntent(context, Uri.parse(link), null)

        // My account without a section opens the account modal with no link, with a section with it.
        val account = route("ftnpl://myaccount")!!
        assertEquals(AccountModalActivity::class.java.name, account.component?.className)
        assertNull(account.data)
        assertEquals("ftnpl://myaccount/limits", route("ftnpl://myaccount/limits")!!.data.toString())
        assertEquals(AccountModalActivity::class.java.name, route("ftnpl://bonuses")!!.component?.className)

        // Only http and https targets leave the app; another scheme resolves to nothing.
        assertNull(route("ftnpl://browser?url=javascript%3Aalert(1)"))
        assertNull(route("ftnpl://browser"))

        // Web links to a ticket preview stay in the app, other web links go to the browser.
        assertEquals(
            SingleNavigationActivity::class.java.name,
            route("https://www.efortuna.pl/nahled-tiketu?id=1")!!.component?.className,
        )
        assertEquals(Intent.ACTION_VIEW, route("https://example.org/")!!.action)
        assertNull(route("mailto:someone@example.org"))

        // Any other app host opens the single-screen host.
        assertEquals(SingleNavigationActivity::class.java.name, route("ftnpl://help")!!.component?.className)
    }
}
