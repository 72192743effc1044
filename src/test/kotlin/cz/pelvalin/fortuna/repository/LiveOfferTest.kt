package cz.pelvalin.fortuna.repository

import app.json.DateTimeDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.model.live.LiveScoreboardDeserializer
import cz.pelvalin.fortuna.model.live.sport.LiveBasketball3x3
import cz.pelvalin.fortuna.model.live.sport.LiveFootball
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.services.rest.api.LiveApi
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import kotlinx.coroutines.runBlocking
import melnotro.remote.RetrofitFactoryImpl
import melnotro.result.ApiState
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Backend

/**
 * The live offer as the app's LiveService reads it from the stub backend: F1 the overview of the
 * matches in play by sport, F3 a match's scoreboard as its sport's model. The app's Application
 * (and its Retrofit client) does not start in this build yet, so the service is made on a Retrofit
 * client with the parsers the app registers for the live models.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class LiveOfferTest {

    private lateinit var backend: Backend
    private lateinit var liveService: LiveService

    @Before
    fun setUp() {
        backend = Backend.start(0)
        val retrofit = RetrofitFactoryImpl().createRetrofit(
            OkHttpClient(),
            backend.url(),
            mapOf(LiveMatch::class.java to LiveScoreboardDeserializer(), DateTime::class.java to DateTimeDeserializer()),
            null,
            null
        )
        liveService = LiveService(retrofit.create(LiveApi::class.java))
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun repository() = ScoreboardRepository(
        Gson().fromJson(Backend.data("bootstrap-configuration.json"), Configuration::class.java),
        liveService
    )

    @Test
    fun theOverviewListsTheSportsInPlayWithTheirMatches() = runBlocking {
        val sports = liveService.loadOverview()
        assertEquals(listOf("FOOTBALL", "TENNIS", "HOCKEY"), sports.sorted().map { it.id })
        val football = sports.first { it.id == "FOOTBALL" }
        assertEquals(3, football.eventsCount)
        val event = football.liveEvents.first()
        assertEquals(1001, event.matchId)
        assertEquals(501, event.channelId)
        assertEquals(listOf(event.mainMarket), event.getMarketsForCard(false))
        assertTrue(event.mainMarket!!.odds!!.isNotEmpty())
    }

    @Test
    fun aMatchScoreboardLoadsAsItsSportAndAnUnknownMatchFails() = runBlocking {
        val state = repository().createScoreboardDataByMatchId(1001).replayCache.last()
        assertTrue(state is ApiState.Data)
        val match = (state as ApiState.Data).content
        assertTrue(match is LiveFootball)
        assertEquals(1001, match.id)
        assertEquals(501, match.channel)
        assertEquals(LiveMatch.Status.RUNNING, match.status)

        val byChannel = repository().createScoreboardDataByChannelId(501).replayCache.last()
        assertEquals(1001, (byChannel as ApiState.Data).content.id)

        val missing = repository().createScoreboardDataByMatchId(9999).replayCache.last()
        assertTrue(missing is ApiState.Error)
        assertEquals("live.detail.failed", missing.message)
    }

    /** A 3x3 basketball board, in either spelling of the sport that LiveSport declares, parses as its own model. */
    @Test
    fun aThreeOnThreeBasketballScoreboardParsesAsItsSportInBothSpellings() {
        val gson = GsonBuilder().registerTypeAdapter(LiveMatch::class.java, LiveScoreboardDeserializer()).create()
        for (sport in listOf("BASKETBALL_3_X_3", "BASKETBALL3X3")) {
            assertTrue(sport, gson.fromJson("{\"sport\": \"$sport\"}", LiveMatch::class.java) is LiveBasketball3x3)
        }
    }
}
