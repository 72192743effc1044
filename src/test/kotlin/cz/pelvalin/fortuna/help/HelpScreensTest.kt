package cz.pelvalin.fortuna.help

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.io.AppRatingPolicy
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.MissingTranslationsFragment
import cz.pelvalin.fortuna.fragments.ResponsibleGamingFragment
import cz.pelvalin.fortuna.fragments.dialog.TutorialWrapperDialog
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments

/**
 * L4, L6, L11, A5: the help screens as the app opens them, after the launcher has started the app against the
 * stub backend: the welcome tutorial on the shell's first run, and the news, responsible-gaming and
 * missing-translations links.
 */
@RunWith(AppTestRunner::class)
class HelpScreensTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shellIntent: Intent

    @Before
    fun start() {
        shellIntent = StubApp.launch()
    }

    /** L11: the shell's first run shows the welcome tutorial; paged to its end it closes, and it is not shown again. */
    @Test
    fun theWelcomeTutorialShowsOnceOnTheFirstRun() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        val tag = TutorialWrapperDialog::class.java.name
        var tutorial: TutorialWrapperDialog? = null
        awaitMain {
            tutorial = shell.supportFragmentManager.findFragmentByTag(tag) as TutorialWrapperDialog?
            tutorial?.view != null
        }
        val next = tutorial!!.requireView().findViewById<TextView>(R.id.tutorial_skip_btn)
        // the old design's five welcome pages: four "next" presses, then the last page's "close"
        repeat(5) {
            assertTrue(tutorial!!.isAdded)
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        awaitMain { shell.supportFragmentManager.findFragmentByTag(tag) == null }
        assertTrue(GlobalContext.get().get<PersistentData>().isFlagSet("welcomeV3Tutorial"))

        val again = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(again.supportFragmentManager.findFragmentByTag(tag))
    }

    /** L4: the news link opens the configuration's news page in the app's web view, as a main page (search, account). */
    @Test
    fun theNewsLinkOpensTheNewsPage() {
        val screen = open("ftnpl://news")
        var page: String? = null
        awaitMain {
            page = screen.find<WebViewFragment>()?.view?.findViewById<View>(R.id.webview)
                ?.let { shadowOf(it as android.webkit.WebView).lastLoadedUrl }
            page != null
        }
        assertTrue(page!!, page!!.startsWith(backend.url() + "web/news"))
        val arguments = screen.find<WebViewFragment>()!!.requireArguments()
        assertTrue(arguments.getBoolean("showSearch") && arguments.getBoolean("showAccount"))
    }

    /** L6: the responsible-gaming link shows a logged-in user the time since the login, and a guest nothing. */
    @Test
    fun theResponsibleGamingPageShowsTheTimeSinceLogin() {
        val guest = open("ftnpl://responsiblegaming")
        awaitMain { guest.find<ResponsibleGamingFragment>()?.isResumed == true }
        assertEquals(View.GONE, guest.find<ResponsibleGamingFragment>()!!.requireView().findViewById<View>(R.id.textView_clientTime).visibility)

        StubApp.login()
        val screen = open("ftnpl://responsiblegaming")
        awaitMain { screen.find<ResponsibleGamingFragment>()?.isResumed == true }
        val time = screen.find<ResponsibleGamingFragment>()!!.requireView().findViewById<TextView>(R.id.textView_clientTime)
        assertEquals(View.VISIBLE, time.visibility)
        assertFalse(time.text.isNullOrEmpty())
    }

    /** A5: the missing-translations link lists the keys the stub's translations do not hold. */
    @Test
    fun theMissingTranslationsLinkOpensItsScreen() {
        val screen = open("ftnpl://missingtranslations")
        awaitMain { screen.find<MissingTranslationsFragment>()?.isResumed == true }
        assertEquals("Brakujące tłumaczenia", (screen as AppCompatActivity).supportActionBar!!.title.toString())
    }

    /**
     * L12: the rating policy the app's Koin gives the home page does not ask in PL's build (not among the flavours
     * that ask), whatever the user's state. (Play's review library binds to the Play Store's service, which is
     * absent under Robolectric: its request never completes, so the launcher is not run here.)
     */
    @Test
    fun theRatingIsNotAskedInThisBuild() {
        val users = GlobalContext.get().get<UserRepository>()
        assertFalse(GlobalContext.get().get<AppRatingPolicy>().shouldShowRating())
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
        assertFalse(GlobalContext.get().get<AppRatingPolicy>().shouldShowRating())
    }

    private fun open(link: String) = StubApp.openLink(link)

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        fragments(supportFragmentManager).lastOrNull { it is T } as T?
}
