package cz.pelvalin.fortuna.account

import org.junit.Assert.assertEquals
import cz.pelvalin.fortuna.rawKeys
import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.SsbtCreditslipDepositFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.deposit.TicketTexts
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments

/**
 * C1: the credit-slip link opens the deposit screen through the app's Koin; without the camera it asks for the
 * slip's PIN and control number, and the stub credits a slip it holds once.
 */
@RunWith(AppTestRunner::class)
class CreditSlipDepositTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StubApp.launch()
    }

    @Test
    fun theCreditSlipLinkDepositsASlipByItsPinOnce() {
        StubApp.login()
        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://creditslip"), null)!!
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        var deposit: View? = null
        awaitMain {
            deposit = fragments(screen.supportFragmentManager).firstOrNull { it is SsbtCreditslipDepositFragment && it.isResumed }?.view
            deposit?.findViewById<View>(R.id.pin) != null
        }
        val texts = GlobalContext.get().get<TicketTexts>()
        assertEquals(emptyList<String>(), rawKeys(deposit!!))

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
}
