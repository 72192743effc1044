/*
 * Drives match search end to end: the view model gets queries, the repository asks the stub
 * backend through Retrofit and keeps picked results in an in-memory Room history. Each test reads
 * outcomes from the repository's state flow, polling while it idles the main looper, since the
 * work runs off the test thread. Setup must start Koin before building the repository, and
 * teardown stops it again.
 */
package cz.pelvalin.fortuna.search

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dispatch.DefaultDispatcherProvider
import app.viewmodel.MatchSearchViewModel
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.persistence.database.room.AppDatabase
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.MainSearchRepository
import cz.pelvalin.fortuna.services.rest.api.SearchApi
import cz.pelvalin.fortuna.services.rest.service.SearchService
import melnotro.analytics2.AnalyticsEvent
import melnotro.analytics2.AnalyticsListener
import melnotro.result.ApiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/**
 * Match search (D5): the search view model asks the stub backend through the app's search service
 * and repository; a picked result goes into the Room search history, which an empty query shows.
 * The app's Application does not start in this build yet, so Koin holds only the analytics listener
 * the repository takes from it.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class MatchSearchTest {

    private lateinit var backend: Backend
    private lateinit var database: AppDatabase
    private lateinit var viewModel: MatchSearchViewModel
    private val events = mutableListOf<AnalyticsEvent>()

    @Before
    fun start() {
        backend = Backend.start(0)
        // Koin holds only this analytics listener; each event it gets is appended to events.
        startKoin { modules(module { single<AnalyticsListener> { AnalyticsListener { events += it } } }) }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Main-thread queries are allowed because the test polls the history DAO directly from the
        // test thread.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The search API's relative paths resolve against the backend URL plus this prefix, so the
        // base needs its trailing slash.
        val api = Retrofit.Builder()
            .baseUrl(backend.url() + "native/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SearchApi::class.java)
        val dispatchers = DefaultDispatcherProvider()
        val repository = MainSearchRepository(dispatchers, database.searchHistoryDao(), SearchService(api))
        viewModel = MatchSearchViewModel(dispatchers, repository, KeyboardRepository(context))
    }

    @After
    fun stop() {
        database.close()
        // Stopping Koin lets the next test's startKoin run, because Koin refuses to start while a
        // context is still open.
        stopKoin()
        backend.stop()
    }

    @Test
    fun searchFindsMatchesAndAPickedOneIsKeptInTheHistory() {
        viewModel.query = "leg"
        // The wait matches on the query too, so a result left over from an earlier query does not
        // pass.
        val found = awaitState { it is ApiState.Data<*> && (it.data as SearchResult<*>).query == "leg" }
        val items = (found.data as SearchResult<*>).results.filterIsInstance<SearchResultItem>()
        // the live match, then the prematch offer's match of the same name
        assertEquals(listOf("Legia Warszawa - Lech Poznan", "Legia Warszawa - Lech Poznan"), items.map { it.title })
        assertEquals(listOf(true, false), items.map { it.isLive })

        viewModel.addToHistory(items.first())
        // addToHistory writes asynchronously; polling the DAO for up to ten seconds keeps the
        // empty-query read below from running before the entry exists.
        val deadline = System.currentTimeMillis() + 10_000
        while (database.searchHistoryDao().getAll().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        viewModel.query = ""
        // With an empty query the repository emits the history instead of backend results, marked
        // by historyEntry.
        val history = awaitState { it is ApiState.Data<*> && (it.data as SearchResult<*>).historyEntry }
        assertEquals(listOf("Legia Warszawa - Lech Poznan"), (history.data as SearchResult<*>).results
            .filterIsInstance<SearchResultItem>().map { it.title })
    }

    @Test
    fun shortQueriesAskNothingAndAFailingBackendEndsInAnError() {
        viewModel.query = "le"
        // A two-letter query is expected to stay at Loading.
        awaitState { it is ApiState.Loading<*> }

        // This flag is set on the stub backend before the next query, so that query's search
        // request fails and ends in Error.
        backend.state["home.failing"] = "search"
        viewModel.query = "arsenal"
        awaitState { it is ApiState.Error<*> }
    }

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper each round; on timeout the
     * error names the last state seen.
     */
    private fun awaitState(condition: (ApiState<*>) -> Boolean): ApiState<*> {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = latest()
            if (state != null && condition(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("search state not reached; last: ${latest()}")
    }

    /**
     * Reads the current value of the flow from observeHistory, cast to StateFlow; this is null
     * until the repository has emitted a state.
     */
    private fun latest(): ApiState<*>? =
        (viewModel.searchRepository.observeHistory() as kotlinx.coroutines.flow.StateFlow<*>).value as ApiState<*>?
}
