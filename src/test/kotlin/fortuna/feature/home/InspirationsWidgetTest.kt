package fortuna.feature.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import app.evlafen.InspirationWidgetInput
import app.inspiration.InspirationWidgetState
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.evlafen.UserTicketState
import melnotro.inspirations.InspirationBetsListRepository
import melnotro.paging2.PagingRepository.PagingState
import melnotro.results.TopBettor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * D1, shared-ticket inspirations: after the app's start against the stub backend, the inspirations widget's
 * view model from the community scope (getEvlaFenScope on the app's Koin) shows the backend's open shared
 * tickets, most inspiring first; tapping a card's copy
 * button asks the arena's navigation to copy that ticket. The list under it loads the tickets as the app's
 * Jalvedor models; a failed read leaves a failure with no tickets.
 *
 * The arena's navigation (ModuleNavigation's arena screens) waits for the community part, so the test
 * binds EvlaFenNavigationController to a recorder.
 */
@RunWith(RobolectricTestRunner::class)
class InspirationsWidgetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(8089)
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    @Test
    fun theWidgetShowsTheBackendsSharedTicketsAndACopyTapCopiesTheTicket() {
        startApp()
        val navigation = RecordingNavigation()
        loadKoinModules(module { single<EvlaFenNavigationController> { navigation } })
        val viewModel = getEvlaFenScope(GlobalContext.get())
            .get<InspirationsViewModel> { parametersOf(InspirationWidgetInput(true)) }
        val latest = AtomicReference<InspirationWidgetState?>()
        val collecting = CoroutineScope(Dispatchers.Default).launch { viewModel.state.collect { latest.set(it) } }
        idleUntil { latest.get()?.items?.isNotEmpty() == true }
        collecting.cancel()
        val state = latest.get()!!
        val cards = state.items.map { it as UserTicketState }
        assertEquals(listOf("tipster77", "kowal_bet", "marek_p"), cards.map { it.userState!!.username })
        assertTrue(state.allInspirations != null)
        cards.first().copyState!!.onClick.invoke()
        assertEquals(listOf("SH-1002"), navigation.copied)
    }

    private class RecordingNavigation : EvlaFenNavigationController {
        val copied = mutableListOf<String>()
        override fun openEvlaFen() = Unit
        override fun navigateToUser(topBettor: TopBettor, origin: EvlaFenOrigin?) = Unit
        override fun navigateToCopy(jalvedorId: String) {
            copied += jalvedorId
        }
        override fun navigateToTicket(jalvedorId: String, hashCode: String, showUserInfo: Boolean) = Unit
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
        startApp()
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

    private fun startApp() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }
}
