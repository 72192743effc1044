package cz.pelvalin.fortuna.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.live2.LeagueState
import app.live2.LiveOverviewState
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.feature.live.presentation.LeaguesFilterViewModel
import fortuna.feature.live.presentation.model.LiveSportItem
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * F1's leagues filter: the leagues a sport's filter offers are those of the stub's live matches, and the ones
 * confirmed there leave only their matches on the sport's tab of the live overview (LiveEventsOverviewViewModel
 * and LeaguesFilterViewModel from the app's Koin, sharing its LeaguesUpdater); clearing them brings the others back.
 */
@RunWith(AppTestRunner::class)
class LiveLeaguesFilterTest {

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
    fun confirmedLeaguesLeaveOnlyTheirMatchesOnTheSportsTab() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val koin = GlobalContext.get()
        val store = ViewModelStore()
        val overview = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                koin.get<LiveEventsOverviewViewModel> { parametersOf("FOOTBALL") } as T
        })[LiveEventsOverviewViewModel::class.java]
        try {
            idleUntil { leagues(overview) == listOf("Ekstraklasa", "Premier League") }
            val filter = koin.get<LeaguesFilterViewModel> { parametersOf("FOOTBALL") }
            idleUntil { filter.state.value.leagues.size == 2 }
            filter.state.value.leagues.map { it as LeagueState }.first { it.name == "Premier League" }.onClick.invoke()
            filter.confirm()
            idleUntil { leagues(overview) == listOf("Premier League") }

            filter.state.value.clearAll.invoke()
            filter.confirm()
            idleUntil { leagues(overview) == listOf("Ekstraklasa", "Premier League") }
        } finally {
            store.clear()
        }
    }

    /** The league headers on the football tab. */
    private fun leagues(viewModel: LiveEventsOverviewViewModel): List<String> =
        viewModel.state.value.tabs.orEmpty().filterIsInstance<LiveOverviewState.Overview.Sport>()
            .firstOrNull { it.sportId == "FOOTBALL" }?.items.orEmpty()
            .filterIsInstance<LiveSportItem.League>().map { it.name }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }
}
