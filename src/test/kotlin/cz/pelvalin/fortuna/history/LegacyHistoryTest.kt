package cz.pelvalin.fortuna.history

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.google.gson.JsonObject
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.fragments.TicketListFragment
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import melnotro.tickets.TicketListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * H4: with the new history's remote switch off (PL's default), the shell's tickets tab opens the legacy betting
 * history, which lists the tickets the user placed through the slip, newest first, from the stub; its filter
 * narrows them, and the account's ticket-history link opens it with the filter its query gives.
 */
@RunWith(AppTestRunner::class)
class LegacyHistoryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private lateinit var shellIntent: Intent

    @Before
    fun start() {
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        backend = Backend.start(8089) // the app's endpoint setting
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        shellIntent = shadowOf(app).nextStartedActivity
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
    }

    @After
    fun stop() {
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    @Test
    fun theTicketsTabListsThePlacedTicketsAndTheFilterNarrowsThem() {
        val single = place(100101 to 1.85)
        val accumulator = place(100101 to 1.85, 100301 to 1.95)

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { listed(shell) == listOf(accumulator, single) }

        // the filter dialog's choice: accumulators only
        val filter = BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration)
        filter.setMode(false, true, false, false, false, false, false)
        shell.shown<TicketListFragment>()!!.onFilterSelected(filter)
        awaitMain { listed(shell) == listOf(accumulator) }
    }

    /** The list asks for 30 tickets at first; the 31st comes with the next page, which the list asks for at its end. */
    @Test
    fun theListLoadsTheNextPageAtItsEnd() {
        val numbers = (1..31).map { place(100101 to 1.85) }

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { listed(shell) == numbers.reversed() }
    }

    /** The account's ticket-history link carries its filter in the query: here accumulators only. */
    @Test
    fun theTicketHistoryLinkOpensTheListWithItsFilter() {
        val single = place(100101 to 1.85)
        val accumulator = place(100101 to 1.85, 100301 to 1.95)

        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://myaccount/tickethistory?mode=AKO"), null)!!
        val screen = Robolectric.buildActivity(intent.component!!.className.let { Class.forName(it) }
            .asSubclass(FragmentActivity::class.java), intent).setup().get()
        awaitMain { listed(screen) == listOf(accumulator) }
        assertTrue(single !in listed(screen)!!)
    }

    private fun listed(shell: FragmentActivity): List<String>? =
        ((shell.shown<TicketListFragment>()?.view?.findViewById<RecyclerView>(R.id.betting_history_recyclerView))?.adapter as? TicketListAdapter)
            ?.currentList?.map { it.ticketID }

    @Suppress("UNCHECKED_CAST")
    private fun placed(): List<JsonObject> = backend.state["tickets:tester"] as List<JsonObject>? ?: emptyList()

    /** Places a ticket of these selections on the main (legacy) slip, as the slip's send does; gives its number. */
    private fun place(vararg selections: Pair<Int, Double>): String {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val before = placed().size
        val sent = CoroutineScope(Dispatchers.IO).async {
            for ((id, odd) in selections) slip.addBet(odd, id, 1, null, null)
            slip.setBetValue(2.0)
            slip.accept(null, false)
        }
        awaitMain { sent.isCompleted && placed().size == before + 1 }
        return placed().last()["ticketId"].asString
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.allFragments() }
            .lastOrNull { it is T && it.isResumed && it.view != null } as T?

    private fun Fragment.allFragments(): List<Fragment> =
        listOf(this) + childFragmentManager.fragments.flatMap { it.allFragments() }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
