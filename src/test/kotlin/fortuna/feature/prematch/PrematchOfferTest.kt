package fortuna.feature.prematch

import android.os.Handler
import android.os.Looper
import app.json.DateTimeDeserializer
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.services.rest.api.FavouritesApi
import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.feature.prematch.model.matches.PrematchIds
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import melnotro.remote.FavouritesService
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import java.time.Duration

/**
 * The prematch offer as the app's services and repositories read it from the stub backend: sports
 * with their filter counts, a sport's leagues by country, a competition's matches, a match with all
 * its markets and odds, analyses, and the client's favourite sports and competitions.
 *
 * The app's Application (and with it the app's Retrofit client) does not start in this build yet,
 * so the services are made on a Retrofit client for the REST base path of the stub that, as on a
 * device, answers callbacks on the main thread.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class PrematchOfferTest {

    private lateinit var backend: Backend
    private val cookies = mutableListOf<Cookie>()
    private lateinit var http: OkHttpClient
    private lateinit var retrofit: Retrofit
    private lateinit var service: PrematchService

    @Before
    fun start() {
        backend = Backend.start(0)
        http = OkHttpClient.Builder()
            .cookieJar(object : CookieJar {
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    this@PrematchOfferTest.cookies.removeAll { old -> cookies.any { it.name == old.name } }
                    this@PrematchOfferTest.cookies += cookies
                }

                override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies
            })
            .build()
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()
        retrofit = Retrofit.Builder()
            .baseUrl(backend.url() + "native/api/v1/")
            .client(http)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        service = PrematchService(retrofit.create(PrematchApi::class.java))
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun sportsOfTheOfferWithTheirFilters() = call {
        val sports = service.getSports()!!
        // (the statistics part's sports follow the offer's own)
        assertEquals(listOf("ufo", "ute", "ubk", "uvo", "uho", "ufl", "ufu", "uhb", "uba", "mma"), sports.sports!!.map { it.id })
        assertEquals(4, sports.sports!!.first().numberMatches)
        assertEquals(listOf("today", "tomorrow"), sports.filters!!.map { it.id })

        // a filter keeps only its matches, and a sport without any is left out
        val today = service.loadSports("today").associate { it.sportId to it.matchesCount }
        assertEquals(mapOf("ufo" to 2, "ute" to 1) + listOf("ubk", "uvo", "uho", "ufl", "ufu", "uhb", "uba", "mma").associateWith { 1 }, today)
        assertEquals(listOf("ufo"), service.loadSports("tomorrow").map { it.sportId })
    }

    @Test
    fun leaguesOfASportByCountry() = call {
        val football = service.loadLeaguesSortedByCategory("ufo")["ufo"]!!
        assertEquals(listOf("Poland", "England"), football.countries.map { it.category.name })
        val poland = football.countries.first()
        assertEquals(listOf("Ekstraklasa" to 2, "I liga" to 1), poland.leagues.map { it.name to it.numberMatches })
        assertTrue(poland.leagues.first().listUnderSport == true)

        val leagues = service.loadLeaguesAsync("ute")["ute"]!!
        assertEquals("UTEATP1", leagues.leagues!!.single().competitions!!.single().competitionid)
    }

    @Test
    fun matchesOfACompetitionWithTheirMainMarket() = call {
        val groups = service.loadFilteredMatches(PrematchIds("ufo", "ufo-pl", "UFOPL1"), null)
        val competition = groups.single().competitions!!.single()
        assertEquals("Ekstraklasa", competition.nameCompetition)
        val matches = competition.matches!!
        assertEquals(listOf("MPL10001", "MPL10002"), matches.map { it.matchid })
        val first = matches.first()
        assertEquals("Legia Warszawa × Lech Poznan", first.matchName)
        assertEquals(3, first.numberOdds)
        // a list row carries the main market only
        val market = first.markets!!.single()
        assertTrue(market.isMatchMarketType)
        assertEquals(listOf(1.85, 3.4, 4.2), market.odds!!.map { it.value })
        assertNotNull(first.matchDateTime)

        // the filter narrows the competition to its matches
        val today = service.loadFilteredMatches(PrematchIds("ufo", "ufo-pl", "UFOPL1"), "today")
        assertEquals(listOf("MPL10001"), today.single().competitions!!.single().matches!!.map { it.matchid })
    }

    @Test
    fun matchDetailWithAllItsMarketsAndOdds() {
        val response = service.getMatch("MPL10001")
        assertTrue(response.isSuccessful)
        val match = response.body()!!
        assertEquals("Legia Warszawa", match.homeParticipants)
        assertEquals(listOf("Match result", "Total goals 2.5", "Both teams to score"), match.markets!!.map { it!!.nameMarket })
        val result = match.markets!!.first()!!
        assertEquals(listOf("MPL101", "MPL102", "MPL103"), result.odds!!.map { it.id })
        assertEquals(101, result.odds!!.first().tipId)
        assertEquals(3, match.marketsSize)

        // a match the offer does not hold is an error answer
        assertFalse(service.getMatch("MPL99999").isSuccessful)
    }

    @Test
    fun analysesListAndOneAnalysisWithItsTip() {
        val analyses = service.getAnalyses().body()!!
        assertEquals(listOf("MPL10001", "MPL10004"), analyses.map { it.matchId })

        val analysis = service.getAnalysis("MPL10001").body()!!
        assertEquals("Legia Warszawa v Lech Poznan: preview", analysis.title)
        assertEquals("MPL10001-1X2", analysis.markets!!.single().marketid)
        // a match without an analysis has none
        assertFalse(service.getAnalysis("MPL10002").isSuccessful)
    }

    @Test
    fun favouritesAreKeptForTheLoggedInClientAndListed() {
        login()
        val repository = FavouritesRepository(FavouritesService(retrofit.create(FavouritesApi::class.java)))
        update(repository) { repository.updateSportFavourite("ufo", true) }
        update(repository) { repository.updateCompetitionFavourite("UFOEN1", true) }

        val listed = awaitFavourites(repository)
        assertEquals(listOf("ufo"), listed.filter { it.id == null }.map { it.sportId })
        assertEquals(listOf("UFOEN1"), listed.filter { it.id != null }.map { it.id })
        // the offer shows the pins too
        assertTrue(call { service.getSports() }!!.sports!!.first { it.id == "ufo" }.favourite)

        update(repository) { repository.updateSportFavourite("ufo", false) }
        assertEquals(listOf("UFOEN1"), awaitFavourites(repository).map { it.id })
    }

    @Test
    fun favouritesNeedALogin() {
        val repository = FavouritesRepository(FavouritesService(retrofit.create(FavouritesApi::class.java)))
        call { repository.updateSportFavourite("ufo", true) }
        idleUntil { repository.stateSource.value is FavouritesRepository.State.Error }
        assertFalse(call { service.getSports() }!!.sports!!.first { it.id == "ufo" }.favourite)
    }

    private fun login() {
        val body = """{"username":"tester","password":"Tester123"}""".toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url(backend.url() + "native/api/v1/_login-native").post(body).build()).execute().close()
        assertTrue(cookies.any { it.name == "SESSION" })
    }

    /** A change reloads the list: that load lands before the next call, so no older list can overwrite a newer one. */
    private fun update(repository: FavouritesRepository, change: suspend () -> Unit) {
        call(change)
        idleUntil { repository.stateSource.value !is FavouritesRepository.State.Loading }
    }

    private fun awaitFavourites(repository: FavouritesRepository): List<FavouriteItem> {
        repository.stateSource.value = FavouritesRepository.State.Idle
        repository.loadFavourites()
        idleUntil { repository.stateSource.value is FavouritesRepository.State.Success }
        @Suppress("UNCHECKED_CAST")
        return (repository.stateSource.value as FavouritesRepository.State.Success<List<FavouriteItem>>).data
    }

    /** Runs a suspending call off the main thread while the main looper delivers the callbacks. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { block() } }
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }
}
