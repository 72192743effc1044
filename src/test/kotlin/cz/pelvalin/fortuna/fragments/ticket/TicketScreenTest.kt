package cz.pelvalin.fortuna.fragments.ticket

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.google.gson.JsonObject
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.evlaFen.model.EvlaFenConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import melnotro.jalvedor2.JalvedorShareService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * G2: the legacy slip screen as the shell opens it (the slip link through Navigation into SingleNavigationActivity,
 * TicketsFragment with its TicketFragment), with the app's Koin started by the launcher and the stub backend
 * answering: it shows the main slip's selections, the stake typed into it and the potential win, and its send button
 * places the ticket (the stake leaves the balance) and shows the accepted state. The entries that no started module
 * gives yet (the community part's share service and arena configuration) are loaded after the start.
 */
@RunWith(RobolectricTestRunner::class)
class TicketScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private val uncaught = mutableListOf<Throwable>()

    @Before
    fun start() {
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        AccountJobsTest.startFirebase(app, uncaught)
        backend = Backend.start(8089) // the app's endpoint setting
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain { shadowOf(app).nextStartedActivity != null }
        loadKoinModules(
            module {
                factory<JalvedorShareService> { NoShare }
                single<EvlaFenConfigurationRepository> { EvlaFenConfigurationRepository { arena(false) } }
            },
        )
    }

    @After
    fun stop() {
        uncaught.forEach { it.printStackTrace() }
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun balance(): Double =
        ((backend.state["account.users"] as Map<*, *>)["tester"] as JsonObject).getAsJsonObject("overview")["balance"].asDouble

    /** Logs the stub user in and puts two selections on the main slip, as the odd taps of the offer do. */
    private fun loggedInWithTwoSelections() {
        val koin = GlobalContext.get()
        val users = koin.get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
        val slip = koin.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val added = CoroutineScope(Dispatchers.IO).async {
            slip.addBet(1.85, 100101, 1, null, null)
            slip.addBet(1.95, 100301, 1, null, null)
        }
        awaitMain { added.isCompleted }
    }

    /** Opens the slip link of the main slip the way the shell launches it. */
    private fun openSlip(): FragmentActivity {
        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://ticket?kind=M"), null)!!
        assertEquals(SingleNavigationActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        awaitMain { screen.shown<TicketFragment>() != null }
        assertTrue(screen.shown<TicketsFragment>() != null)
        return screen
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.allFragments() }
            .lastOrNull { it is T && it.isResumed && it.view != null } as T?

    private fun Fragment.allFragments(): List<Fragment> =
        listOf(this) + childFragmentManager.fragments.flatMap { it.allFragments() }

    private fun View.texts(id: Int): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.id == id && view is TextView) found += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(this)
        return found
    }

    @Test
    fun theSlipShowsItsSelectionsTakesTheStakeAndSendsTheTicket() {
        loggedInWithTwoSelections()
        val before = balance()
        val slip = openSlip().shown<TicketFragment>()!!
        val view = slip.requireView()
        awaitMain { view.texts(R.id.event_name_textview).size == 2 }

        // the stake typed into the slip sets the potential win: the stake times the total odds
        val stake = view.findViewById<EditText>(R.id.deposit_input_edittext)
        stake.requestFocus()
        stake.setText("20")
        stake.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitMain { view.texts(R.id.totalWin_value).singleOrNull()?.startsWith("72.15") == true }

        // sending places the ticket: the stake leaves the balance and the slip shows it accepted
        val send = view.findViewById<View>(R.id.send_ticket_button)
        awaitMain { send.isEnabled }
        send.performClick()
        awaitMain { view.findViewById<View>(R.id.view_accepted_ticket).visibility == View.VISIBLE }
        assertEquals(before - 20.0, balance(), 0.001)
    }

    companion object {
        fun arena(enabled: Boolean) = EvlaFenConfiguration(
            enabled, "", "", "", "", EvlaFenConfiguration.PlacementFilter.DAY, false,
            EvlaFenConfiguration.OverviewConfiguration(false, false, false, false, 0, 0, 0, 0),
            emptyList<Any>(), 10, 0, emptyList<Any>(),
        )
    }

    private object NoShare : JalvedorShareService {
        override suspend fun getJalvedorInspirationPoints(jalvedorNumber: String) = error("not shared here")
        override suspend fun shareJalvedor(jalvedorNumber: String) = error("not shared here")
    }
}
