package cz.pelvalin.fortuna.activities

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.fragments.account.AccountOverviewFragment
import cz.pelvalin.fortuna.fragments.ticket.TicketFragment
import cz.pelvalin.fortuna.pl.R
import fortuna.core.jalvedor.domain.JalvedorRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.ticket.data.ticketQualifier
import fortuna.core.ticket.data.TicketKind
import cz.pelvalin.fortuna.utils.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import java.time.Duration
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.logIn

/**
 * The app from its start as `./start.sh` starts it, Firebase and the process lifecycle started by the manifest's
 * providers: the toolbar's login, a wrong and then the right password, a bet that the toolbar's balance follows, and
 * the logout from My Account that returns the app to a guest, with one dialog that tells of it and the fingerprint login
 * offered again.
 */
@RunWith(AppTestRunner::class)
class StartToLogoutTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        backend = Backend.start(8089) // the app's endpoint setting
        AppCenter.setLogUrl(backend.url())
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun nextStarted(): Intent {
        var started: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /** The shown dialog of that title (the shell behind the login screen shows its own popups after the login). */
    private fun shownDialog(title: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() == title }

    /** The messages of the shown dialogs. */
    private fun shownMessages(): List<String> = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { it.isShowing }.map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }

    private fun accountItem(shell: MultiNavigationActivity): View {
        var item: View? = null
        awaitMain {
            item = shell.binding.toolbar.menu.findItem(R.id.action_account)?.actionView
            item?.tag != null
        }
        return item!!
    }

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { all(it) }.lastOrNull { it is T && it.isResumed && it.view != null } as T?

    @Test
    fun wrongPasswordRightPasswordABetAndTheLogout() {
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val shellScreen = Robolectric.buildActivity(MultiNavigationActivity::class.java, nextStarted()).setup()
        val shell = shellScreen.get()
        val koin = GlobalContext.get()
        val translations = koin.get<TranslationsRepository>()
        val users = koin.get<UserRepository>()

        // a guest's toolbar offers the login
        val item = accountItem(shell)
        val value = item.findViewById<TextView>(R.id.textView_value)
        assertEquals(translations["client.login"], value.text.toString())
        shadowOf(app).clearNextStartedActivities()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the item takes one tap a second
        item.performClick()
        val loginIntent = nextStarted()
        assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
        // the login screen covers the shell, which stops as on a device
        shellScreen.pause().stop()
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()

        // a wrong password: the loading dialog gives way to the app's refusal, which the user reads a while
        login.logIn("wrong")
        awaitMain { shownDialog(translations["login.dialog.unsuccess.title"]) != null }
        assertFalse(users.isLogged)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shownDialog(translations["login.dialog.unsuccess.title"])!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the right one: the biometric offer (accepted), then the screen closes and the toolbar shows the balance
        login.logIn("Tester123")
        awaitMain { shownDialog(translations["biometrics.enable.dialog.title"]) != null }
        shownDialog(translations["biometrics.enable.dialog.title"])!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { login.isFinishing }
        shellScreen.restart().resume()
        awaitMain { value.text.toString() == "250" } // 250.5: no decimals from 100 up
        // back on the shell, the refusal stays the login screen's: no automatic logout is told of
        val autoLogout = translations["client.autologout"]
        assertEquals(listOf<String>(), shownMessages().filter { it.startsWith(autoLogout) })

        // a bet of 35 from the main slip: the toolbar's balance follows
        val slip = koin.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val added = CoroutineScope(Dispatchers.IO).async { slip.addBet(1.85, 100101, 1, null, null) }
        awaitMain { added.isCompleted }
        val slipController = Robolectric.buildActivity(
            SingleNavigationActivity::class.java,
            Navigation.resolveIntent(app, Navigation.buildUri("ticket", params = mapOf("kind" to "M")), null),
        ).setup()
        val slipScreen = slipController.get()
        awaitMain { slipScreen.shown<TicketFragment>() != null }
        val slipView = slipScreen.shown<TicketFragment>()!!.requireView()
        val stake = slipView.findViewById<EditText>(R.id.deposit_input_edittext)
        stake.requestFocus()
        stake.setText("35")
        stake.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val send = slipView.findViewById<View>(R.id.send_ticket_button)
        awaitMain { send.isEnabled }
        send.performClick()
        // the arena's accepted screen: the stub's remote switch has the arena on
        awaitMain { slipView.findViewById<View>(R.id.view_accepted_ticket_new).visibility == View.VISIBLE }
        awaitMain { value.text.toString() == "215" } // 250.5 - 35
        slipController.pause().stop().destroy() // the user leaves the slip

        // the logout from My Account, which the toolbar opens for a logged-in user
        shadowOf(app).clearNextStartedActivities()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the item takes one tap a second
        item.performClick()
        val account = Robolectric.buildActivity(AccountModalActivity::class.java, nextStarted()).setup().get()
        awaitMain { account.shown<AccountOverviewFragment>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the logout button takes one tap in 3 s
        account.findViewById<View>(R.id.logout_button).performClick()
        awaitMain { account.isFinishing }
        assertFalse(users.isLogged)
        awaitMain { value.text.toString() == translations["client.login"] }
        // one dialog tells of the logout (the shell's), and none of an automatic one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, shownMessages().count { it == translations["client.logout.dialog"] })
        assertEquals(listOf<String>(), shownMessages().filter { it.startsWith(autoLogout) })

        // the fingerprint login stays on: the toolbar's item offers it again
        shadowOf(app).clearNextStartedActivities()
        item.performClick()
        assertEquals(BiometricLoginActivity::class.java.name, nextStarted().component?.className)
    }
}
