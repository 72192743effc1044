package fortuna.feature.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.viewmodel.LiveEventState
import cz.pelvalin.fortuna.viewmodel.PrematchEventState
import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import cz.pelvalin.fortuna.viewmodel.TopPrematchEventsViewModel
import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.feature.home.model.HomePageWidget
import fortuna.feature.home.presentation.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil

/**
 * D1: after the app's start against the stub backend, the home page's view model from the app's Koin (its
 * promoted live matches follow the live overview socket through SubscribeOverviewRestChangesUseCase) lists
 * the widgets the configuration's app structure turns on, each once the backend's data for it is there; a
 * failed read of the promoted matches hides the top events; the upcoming events widget's view model shows the
 * backend's upcoming matches by sport and competition, the live events widget's its live matches with their score.
 */
@RunWith(AppTestRunner::class)
class HomePageWidgetsTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theConfiguredWidgetsShowWithTheBackendsData() {
        val sections = refreshedSections()
        assertEquals(
            listOf(
                HomePageWidget.CAROUSEL,
                HomePageWidget.QUICK_NAVIGATION,
                HomePageWidget.TOP_EVENTS,
                HomePageWidget.TOP_COMPETITIONS,
                HomePageWidget.PREMADE_AKO,
                HomePageWidget.MARATHONS,
                HomePageWidget.CROSS_SELL,
                HomePageWidget.LIVE_EVENTS,
            ),
            sections,
        )
    }

    @Test
    fun aFailedReadOfThePromotedMatchesHidesTheTopEvents() {
        backend.state["home.failing"] = "live/widget/topEvents"
        val sections = refreshedSections()
        assertTrue(HomePageWidget.TOP_COMPETITIONS in sections)
        assertTrue(HomePageWidget.TOP_EVENTS !in sections)
    }

    @Test
    fun theUpcomingEventsWidgetListsTheBackendsMatchesBySportAndCompetition() {
        StubApp.launch()
        val viewModel = GlobalContext.get().get<TopPrematchEventsViewModel>()
        idleUntil(30) { !viewModel.state.value.tabs.isNullOrEmpty() }
        val state = viewModel.state.value
        assertTrue(state.isVisible)
        val tabs = state.tabs.map { it as PrematchEventState.Tab }
        assertEquals(listOf("Football", "Tennis", "Basketball", "Volleyball", "Hockey", "Floorball", "Futsal", "Handball",
            "Baseball", "MMA"), tabs.map { it.name })
        val football = tabs.first().leagues.map { it as PrematchEventState.Tab.League }
        assertEquals(listOf("Ekstraklasa", "I liga", "Premier League"), football.map { it.name })
        val match = football.first().matches.first() as PrematchMatch
        assertEquals("Legia Warszawa" to "Lech Poznan", match.firstCompetitorName to match.secondCompetitorName)
    }

    @Test
    fun theLiveEventsWidgetListsTheBackendsLiveMatchesBySportAndCompetition() {
        StubApp.launch()
        // held by a store of its own, as a screen holds it, so that its overview clock stops with the test
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<TopLiveEventsViewModel>() as T
        })[TopLiveEventsViewModel::class.java]
        try {
            idleUntil(30) { !viewModel.state.value.tabs.isNullOrEmpty() }
            val tabs = viewModel.state.value.tabs.map { it as LiveEventState.Tab.Sport }
            assertEquals(listOf("FOOTBALL", "TENNIS", "HOCKEY"), tabs.map { it.sportId })
            val football = tabs.first().leagues.map { it as LiveEventState.League }
            assertEquals(listOf("Ekstraklasa", "Premier League"), football.map { it.name })
            val match = football.first().matches.first()
            assertEquals("Legia Warszawa" to "Lech Poznan", match.firstCompetitor.competitorName to match.secondCompetitor.competitorName)
            assertEquals("1" to "0", match.firstCompetitor.score to match.secondCompetitor.score)
        } finally {
            store.clear()
        }
    }

    /** Starts the app from the launcher, takes the home page's view model from its Koin and refreshes it. */
    private fun refreshedSections(): List<HomePageWidget> {
        StubApp.launch()
        val viewModel = GlobalContext.get().get<HomeViewModel>()
        viewModel.onRefresh()
        // every read of the refresh has ended and the banners and competitions it brought are in
        idleUntil(30) {
            !viewModel.loading.value &&
                viewModel.sections.value.containsAll(listOf(HomePageWidget.CAROUSEL, HomePageWidget.TOP_COMPETITIONS))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return viewModel.sections.value
    }
}
