package cz.pelvalin.fortuna.account

import cz.pelvalin.fortuna.rawKeys
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.fragments.BarCodeFragment
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.activities.AccountModalActivity
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.account.AccountOverviewFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * B8: the account tab of the main shell shows the logged-in user's overview (name, login, balance) as the
 * stub backend sends it. The app's Application starts Koin as on a device and the launcher's bootstrap loads
 * the configuration from the stub.
 */
@RunWith(AppTestRunner::class)
class AccountOverviewTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // the launcher's bootstrap loads the configuration from the stub and starts the main shell
        StubApp.launch()
    }

    /** Logs the stub user in and opens the account tab of the main shell; [loggedIn] runs between the two. */
    private fun openAccountTab(loggedIn: () -> Unit = {}): MultiNavigationActivity {
        StubApp.login()
        loggedIn()

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java).setup().get()
        shell.findViewById<View>(R.id.account).performClick()
        awaitMain { shell.shown<AccountOverviewFragment>() != null }
        return shell
    }

    private inline fun <reified T : Fragment> MultiNavigationActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull { it is T && it.isResumed && it.view != null } as T?

    @Test
    fun theAccountTabShowsTheBalanceOfTheLoggedInUser() {
        val shell = openAccountTab()

        val balance = shell.findViewById<TextView>(R.id.balance_text)
        awaitMain { balance.text.isNotEmpty() }
        assertEquals(View.VISIBLE, balance.visibility)
        assertTrue(balance.text.toString(), balance.text.startsWith("250.5 "))
        assertEquals("Jan Kowalski", shell.findViewById<TextView>(R.id.user_name_text).text.toString())
        assertEquals("tester", shell.findViewById<TextView>(R.id.user_login_text).text.toString())
        assertEquals("120 punktów", shell.findViewById<TextView>(R.id.points_text).text.toString())
        // the sections the configuration names, by their texts
        assertEquals(emptyList<String>(), rawKeys(shell.shown<AccountOverviewFragment>()!!.requireView()))

        // Hiding the balance hides it here and is kept for the next start.
        shell.findViewById<View>(R.id.switch_hide_balance).performClick()
        assertEquals(View.GONE, shell.findViewById<View>(R.id.balance_container).visibility)
        assertTrue(GlobalContext.get().get<UserRepository>().isBalanceHidden())
    }

    /** A my-account link with a section opens the overview, which opens that section's own link. */
    @Test
    fun aMyAccountLinkOpensItsSection() {
        StubApp.login()

        val modal = Robolectric.buildActivity(
            AccountModalActivity::class.java,
            AccountModalActivity.createIntent(app, Uri.parse("ftnpl://myaccount/settings"), null),
        ).setup().get()
        var next: Intent? = null
        awaitMain {
            next = shadowOf(modal).nextStartedActivity
            next != null
        }
        assertEquals("ftnpl://settings", next!!.data.toString())
    }

    /** Logged out, the tab asks for the login once and covers the overview with the login placeholder. */
    @Test
    fun aLoggedOutUserIsAskedToLogIn() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java).setup().get()
        shell.findViewById<View>(R.id.account).performClick()
        awaitMain { shell.shown<AccountOverviewFragment>() != null }

        val login = shadowOf(shell).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        val overview = shell.shown<AccountOverviewFragment>()!!
        awaitMain { overview.parentFragmentManager.findFragmentByTag("placeholder.login.account") != null }
    }

    /** A logout tapped while the overview that the account asked for is on its way stays a logout when it comes. */
    @Test
    fun aLogoutStaysALogoutWhenTheOverviewComesAfterIt() {
        val answers = CopyOnWriteArrayList<Runnable>()
        val shell = openAccountTab { backend.held["(?:.*/)?client/overview"] = answers }
        awaitMain { answers.isNotEmpty() }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the logout button takes one tap in 3 s
        shell.findViewById<View>(R.id.logout_button).performClick()
        awaitMain { shell.isFinishing }
        backend.held.clear()
        answers.forEach(Runnable::run)
        StubApp.settleCalls(backend)
        assertFalse(GlobalContext.get().get<UserRepository>().isLogged)
    }

    /** B11: the barcode section of the account opens the client's card, its number drawn as an EAN-13 barcode. */
    @Test
    fun theBarcodeSectionShowsTheClientCard() {
        val shell = openAccountTab()
        val menu = shell.findViewById<ViewGroup>(R.id.menu)
        assertEquals(3, menu.childCount)
        menu.getChildAt(0).performClick()

        awaitMain { shell.shown<BarCodeFragment>() != null }
        val card = shell.shown<BarCodeFragment>()!!.requireView()
        val number = card.findViewById<TextView>(R.id.number_text)
        awaitMain { number.text.isNotEmpty() }
        assertEquals("5 901 234 123 457", number.text.toString())
        val image = card.findViewById<ImageView>(R.id.barcode_image)
        awaitMain { image.drawable != null }
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.error_image).visibility)
    }

    /** The client card's barcode is drawn though memory is collected while the barcode is made. */
    @Test
    fun theClientCardIsDrawnThoughMemoryIsCollectedWhileItsBarcodeIsMade() {
        val shell = openAccountTab()
        shell.findViewById<ViewGroup>(R.id.menu).getChildAt(0).performClick()
        // The main thread's tasks one at a time: once the card's number shows, its barcode is being made, and memory is
        // collected before each next task until the barcode is drawn.
        fun card() = shell.shown<BarCodeFragment>()?.view
        val end = System.nanoTime() + 30_000_000_000
        while (card()?.findViewById<ImageView>(R.id.barcode_image)?.drawable == null) {
            assertTrue("timed out", System.nanoTime() < end)
            val numberShown = !card()?.findViewById<TextView>(R.id.number_text)?.text.isNullOrEmpty()
            if (numberShown) System.gc() else Thread.sleep(1)
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }
}
