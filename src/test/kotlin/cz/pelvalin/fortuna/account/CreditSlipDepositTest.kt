package cz.pelvalin.fortuna.account

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.fragments.SsbtCreditslipDepositFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.deposit.TicketTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * C1: the credit-slip link opens the deposit screen through the app's Koin; without the camera it asks for the
 * slip's PIN and control number, and the stub credits a slip it holds once.
 */
@RunWith(AppTestRunner::class)
class CreditSlipDepositTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(8089) // the app's endpoint setting
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain { shadowOf(app).nextStartedActivity != null }
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    @Test
    fun theCreditSlipLinkDepositsASlipByItsPinOnce() {
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://creditslip"), null)!!
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        var deposit: View? = null
        awaitMain {
            deposit = fragments(screen.supportFragmentManager).firstOrNull { it is SsbtCreditslipDepositFragment && it.isResumed }?.view
            deposit?.findViewById<View>(R.id.pin) != null
        }
        val texts = GlobalContext.get().get<TicketTexts>()

        depositByPin(deposit!!)
        awaitMain { deposit!!.text(R.id.title) == texts.successTitle && deposit!!.text(R.id.description) == texts.successInfo }

        // the slip is used now: the same slip again is refused as an invalid ticket
        deposit!!.findViewById<View>(R.id.deposit_again).performClick()
        awaitMain { deposit!!.findViewById<View>(R.id.pin) != null }
        depositByPin(deposit!!)
        awaitMain { deposit!!.text(R.id.title) == texts.errorTitle && deposit!!.text(R.id.description) == texts.errorInfoInvalidTicket }
    }

    /** The PIN and control number of the stub's first credit slip. */
    private fun depositByPin(view: View) {
        view.findViewById<EditText>(R.id.pin).setText("1234")
        view.findViewById<EditText>(R.id.code).setText("556677")
        view.findViewById<View>(R.id.deposit).performClick()
    }

    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
