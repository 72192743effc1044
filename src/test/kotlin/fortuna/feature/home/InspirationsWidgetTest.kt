package fortuna.feature.home

import android.app.Application
import android.content.Intent
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.AppTheme
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import melnotro.homewidget.InspirationsWidgetParams
import melnotro.inspirations.InspirationBetsListRepository
import melnotro.paging2.PagingRepository.PagingState
import melnotro.widgets.InspirationsWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil
import stubs.backend.RemoteConfigEndpoints

/**
 * D1, shared-ticket inspirations: after the app's start against the stub backend, the inspirations widget as
 * the home page takes it (its provider from the app's Koin, its view model from the community scope) shows the
 * backend's open shared tickets, and tapping a card's copy button in the shell copies that ticket onto the main
 * slip; with the arena switched off it shows nothing. The list under it (getEvlaFenScope on the app's Koin)
 * loads the tickets, most inspiring first, as the app's Jalvedor models; a failed read leaves a failure with
 * no tickets.
 */
@RunWith(AppTestRunner::class)
class InspirationsWidgetTest : StubAppTest() {

    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Koin's composables default to the Koin the first composition of this process met; Robolectric starts a
     * new Koin for each test, so their defaults are made anew here.
     */

    @Test
    fun theWidgetShowsTheBackendsSharedTicketsAndACopyTapCopiesTheTicket() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, showWidget(arenaEnabled = true)).setup()
        awaitText("tipster77")
        awaitText("kowal_bet")
        awaitText("marek_p")
        assertTrue(compose.onAllNodesWithText("lucky_anna").fetchSemanticsNodes().isEmpty())
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        compose.onAllNodesWithTag("EvlaFenCopyButton")[0].performClick()
        // tipster77's SH-1002, of one leg
        idleUntil { slip.hasBet(131) }
        shell.close()
    }

    @Test
    fun withTheArenaSwitchedOffTheWidgetShowsNothing() {
        showWidget(arenaEnabled = false)
        val repository = getEvlaFenScope(GlobalContext.get()).get<InspirationBetsListRepository>()
        idleUntil(30) { (runBlocking { repository.observe().first() } as? PagingState.Loaded)?.data?.isNotEmpty() == true }
        // the view model's state follows the list off the main thread
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("tipster77").fetchSemanticsNodes().isEmpty())
    }

    /**
     * Sets the arena's remote switch on the stub, starts the app (gives the shell's intent) and
     * shows the widget as the home page does: its provider from the app's Koin makes its state and renders it.
     */
    private fun showWidget(arenaEnabled: Boolean): Intent {
        RemoteConfigEndpoints.set(backend, "an_feature_ticket_arena_enabled", arenaEnabled)
        val started = StubApp.launch()
        val koin = GlobalContext.get()
        val provider = koin.get<InspirationsWidgetProvider>()
        compose.setContent {
            AppTheme(darkTheme = false, brand = Brand.PL) {
                provider.render(provider.createState(InspirationsWidgetParams(true)), Modifier)
            }
        }
        return started
    }

    private fun awaitText(text: String) {
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun theInspirationsListTheBackendsOpenSharedTicketsMostInspiringFirst() {
        val state = firstPage()
        assertTrue(state is PagingState.Loaded)
        val tickets = state!!.data
        assertEquals(listOf("tipster77", "kowal_bet", "marek_p"), tickets.map { it.username })
        val first = tickets.first()
        assertEquals(87, first.ticketInspirations)
        assertEquals(Jalvedor.Country.POLAND, first.userCountry)
        assertEquals(listOf("Arsenal - Chelsea"), first.legs.map { it.fixtureName })
    }

    @Test
    fun aFailedReadLeavesAFailureWithoutTickets() {
        backend.state["home.failing"] = "betslips"
        val state = firstPage()
        assertTrue(state is PagingState.Failure)
        assertEquals(emptyList<Jalvedor>(), state!!.data)
    }

    /** Starts the app, takes the inspirations list from the community scope and requests its first page. */
    private fun firstPage(): PagingState<List<Jalvedor>>? {
        StubApp.launch()
        val repository = getEvlaFenScope(GlobalContext.get()).get<InspirationBetsListRepository>()
        return runBlocking {
            repository.requestFirstPage(inspirationOptions())
            repository.observe().first()
        }
    }

    private fun inspirationOptions() = JalvedorRequestOptions(
        null, false, JalvedorRequestOptions.OrderBy.JALVEDOR_INSPIRATIONS, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
    )
}
