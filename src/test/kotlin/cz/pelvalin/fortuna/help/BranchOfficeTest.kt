package cz.pelvalin.fortuna.help

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import cz.pelvalin.fortuna.viewmodel.BranchOfficeViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import melnotro.result.ApiState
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
 * L1's chain below the map (whose screen, `MapFragment`, does not compile yet), from the app's Koin after the launcher
 * started the app against the stub: the branch offices are loaded into the database, searched by town, a picked one
 * is kept in the search history that an empty search lists, and the nearest one to a position comes first.
 */
@RunWith(AppTestRunner::class)
class BranchOfficeTest {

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
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    @Test
    fun theBranchesAreSearchedKeptInTheHistoryAndFoundNearest() {
        // the view model works on the main thread, which these waits keep running
        val branches = GlobalContext.get().get<BranchOfficeViewModel>()
        val offices = branches.offices() as StateFlow<ApiState<List<BranchOffice>>>
        awaitMain { offices.value is ApiState.Data<*> }
        assertEquals(4, offices.value.data!!.size)

        @Suppress("UNCHECKED_CAST")
        fun searched(query: String): SearchResult<BranchOffice> {
            branches.query = query
            val state = branches.historyFlow as StateFlow<ApiState<SearchResult<BranchOffice>>>
            awaitMain { state.value.data?.query == query }
            return state.value.data!!
        }
        val krakow = searched("Krak")
        assertEquals(listOf("B-KRK-1"), krakow.results.map { it.id })

        val kept = branches.addToHistory(krakow.results.single())
        awaitMain { kept.isCompleted }
        val history = searched("")
        assertTrue(history.historyEntry)
        assertEquals(listOf("B-KRK-1"), history.results.map { it.id })

        val nearest = runBlocking { GlobalContext.get().get<BranchOfficeRepository>().getNearestOffice(51.0, 17.1) }
        assertEquals("B-WRO-1", nearest.first().id)
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
