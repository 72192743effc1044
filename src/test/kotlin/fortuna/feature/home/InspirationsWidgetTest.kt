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
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import melnotro.inspirations.InspirationBetsListRepository
import melnotro.paging2.PagingRepository.PagingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * D1, shared-ticket inspirations: after the app's start against the stub backend, the inspirations list of
 * the community scope (getEvlaFenScope on the app's Koin) loads the backend's open shared tickets, most
 * inspiring first, as the app's Jalvedor models; a failed read leaves a failure with no tickets.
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
