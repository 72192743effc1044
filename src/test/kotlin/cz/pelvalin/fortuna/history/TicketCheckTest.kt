package cz.pelvalin.fortuna.history

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.fragments.TicketCheckFragment
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.ticket.scanner.TicketVerifyFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.SummaryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.views
import stubs.backend.RemoteConfigEndpoints

/**
 * I1: the scanner link opens the shop-ticket check; without the camera (the user refuses it) the code is typed, and
 * the stub pays out its shop ticket for the right protection code once and refuses a wrong one.
 */
@RunWith(AppTestRunner::class)
class TicketCheckTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule
    val test = TestName()

    @Before
    fun start() {
        // the combined slip, as the operator switches it on on the stub, for the check through its repository
        RemoteConfigEndpoints.set(backend, "an_feature_combined_jalvedor_v2", test.methodName.startsWith("withTheCombinedSlipOn"))
        StubApp.launch()
    }

    @Test
    fun theScannerLinkChecksAShopTicketByItsTypedCodeAndPaysItOutOnce() {
        StubApp.login()
        val (screen, verify) = openScanner()
        val translations = GlobalContext.get().get<TranslationsRepository>()

        // a wrong protection code is refused: the invalid-ticket dialog, nothing paid
        check(verify, "501234567890", "00000")
        awaitMain { shownDialog()?.findViewById<TextView>(android.R.id.message)?.text == translations.get("ticket.verify.invalid.barcode") }
        shownDialog()!!.dismiss()
        assertNull(backend.state["balance:tester"])

        // the right code: the winning shop ticket is paid out to the balance (250.50 + 84.00), once
        check(verify, "501234567890", "7K2P9")
        awaitMain { backend.state["balance:tester"] != null }
        assertEquals(334.5, backend.state["balance:tester"])
        // and the checked ticket's detail opens
        awaitMain { fragments(screen.supportFragmentManager).any { it is SingleTicketDetailFragment && it.viewModel?.ticketInfoLiveData?.value?.data?.hasValidData() == true } }
        // its leg names its sport and competition
        val rows = fragments(screen.supportFragmentManager).filterIsInstance<SingleTicketDetailFragment>().first().recyclerView!!
        fun shown() = (0 until rows.adapter!!.itemCount).flatMap { position ->
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(position)?.itemView?.let { views(it) }.orEmpty()
        }
        awaitMain { shown().any { (it as? TextView)?.text?.toString() == "Football - Ekstraklasa" } }
        // the paid-out win under the payout's label; the indicator of the fee rate that a placed ticket carries (1 - 0.12)
        val summary = shown().filterIsInstance<SummaryView>().associate { it.label to it.value }
        assertEquals("84.00 zł", summary["Wypłata"])
        assertEquals("0.88", summary["Wskaźnik"])
        check(openScanner().second, "501234567890", "7K2P9")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(334.5, backend.state["balance:tester"])
        assertNull(shownDialog())
    }

    /**
     * I1, the toolbar: the check's detail opens as the app takes the payout's balance (the stub's notice of it); the account
     * view that its toolbar builds shows the new balance.
     */
    @Test
    fun theChecksDetailShowsThePaidOutBalanceInItsToolbar() {
        val users = StubApp.login()
        val (screen, verify) = openScanner()
        check(verify, "501234567890", "7K2P9")
        awaitMain { users.balance == 334.5 && fragments(screen.supportFragmentManager).any { it is SingleTicketDetailFragment && it.isResumed } }
        shadowOf(Looper.getMainLooper()).idle()
        // whole złoty from 100 in the old design
        assertEquals("334", screen.findViewById<TextView>(R.id.textView_value).text.toString())
    }

    /** With the combined slip on, its repository checks the shop ticket: the right code pays it out. */
    @Test
    fun withTheCombinedSlipOnTheScannerPaysOutAShopTicket() {
        StubApp.login()
        check(openScanner().second, "501234567890", "7K2P9")
        awaitMain { backend.state["balance:tester"] == 334.5 }
    }

    /** Refused again from the typed code's scan button, the camera is offered in the app's settings. */
    @Test
    fun aSecondRefusalOffersTheAppSettings() {
        val (screen, verify) = openScanner()
        verify.requireView().findViewById<View>(R.id.button_scan).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val translations = GlobalContext.get().get<TranslationsRepository>()
        awaitMain { shownDialog()?.findViewById<TextView>(android.R.id.message)?.text == translations.get("ticket.verify.permission.message") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the debounced button counts a tap after a stride
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { shownDialog()!!.getButton(it) }
            .single { it.text == translations.get("ticket.verify.permission.settings") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    /** Opens the scanner link; the camera is refused, so the check falls back to the typed code. */
    private fun openScanner(): Pair<FragmentActivity, Fragment> {
        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://scanner"), null)!!
        val screen = Robolectric.buildActivity(intent.component!!.className.let { Class.forName(it) }
            .asSubclass(FragmentActivity::class.java), intent).setup().get()
        awaitMain { fragments(screen.supportFragmentManager).any { it is TicketCheckFragment && it.isResumed } }
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions.single())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        var verify: Fragment? = null
        awaitMain {
            verify = fragments(screen.supportFragmentManager).firstOrNull { it is TicketVerifyFragment && it.isResumed }
            verify != null
        }
        return screen to verify!!
    }

    private fun check(verify: Fragment, number: String, code: String) {
        val view = verify.requireView()
        view.findViewById<EditText>(R.id.editText_number).setText(number)
        view.findViewById<EditText>(R.id.editText_code).setText(code)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the debounced button counts a tap after a stride
        view.findViewById<TextView>(R.id.button_verify).performClick()
    }

    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
}
