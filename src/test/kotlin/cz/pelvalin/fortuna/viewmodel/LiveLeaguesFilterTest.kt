package cz.pelvalin.fortuna.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.live2.LeagueState
import app.live2.LiveOverviewState
import fortuna.feature.live.presentation.LeaguesFilterViewModel
import fortuna.feature.live.presentation.model.LiveSportItem
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil

/**
 * F1's leagues filter: the leagues a sport's filter offers are those of the stub's live matches, and the ones
 * confirmed there leave only their matches on the sport's tab of the live overview (LiveEventsOverviewViewModel
 * and LeaguesFilterViewModel from the app's Koin, sharing its LeaguesUpdater); clearing them brings the others back.
 */
@RunWith(AppTestRunner::class)
class LiveLeaguesFilterTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun confirmedLeaguesLeaveOnlyTheirMatchesOnTheSportsTab() {
        StubApp.launch()
        val koin = GlobalContext.get()
        val store = ViewModelStore()
        val overview = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                koin.get<LiveEventsOverviewViewModel> { parametersOf("FOOTBALL") } as T
        })[LiveEventsOverviewViewModel::class.java]
        try {
            idleUntil(30) { leagues(overview) == listOf("Ekstraklasa", "Premier League") }
            val filter = koin.get<LeaguesFilterViewModel> { parametersOf("FOOTBALL") }
            idleUntil(30) { filter.state.value.leagues.size == 2 }
            filter.state.value.leagues.map { it as LeagueState }.first { it.name == "Premier League" }.onClick.invoke()
            filter.confirm()
            idleUntil(30) { leagues(overview) == listOf("Premier League") }

            filter.state.value.clearAll.invoke()
            filter.confirm()
            idleUntil(30) { leagues(overview) == listOf("Ekstraklasa", "Premier League") }
        } finally {
            store.clear()
        }
    }

    /** The league headers on the football tab. */
    private fun leagues(viewModel: LiveEventsOverviewViewModel): List<String> =
        viewModel.state.value.tabs.orEmpty().filterIsInstance<LiveOverviewState.Overview.Sport>()
            .firstOrNull { it.sportId == "FOOTBALL" }?.items.orEmpty()
            .filterIsInstance<LiveSportItem.League>().map { it.name }
}
