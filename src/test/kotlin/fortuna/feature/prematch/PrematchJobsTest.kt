/*
 * Runs the prematch view models, repositories, use cases and odd-click handler against the
 * Backend, inside a Koin container built from the app's persistence, analytics, brand,
 * localisation, number-format and prematch modules plus a local shell module. The shell module
 * supplies the Retrofit client, parsed Configuration, in-memory sport and filter tables, a guest
 * user, key-echoing strings, an all-off remote config, a navigation recorder, and proxies for the
 * main slip repository and notifications. Retrofit posts its callbacks to the main looper, so
 * results only arrive while idleUntil idles that looper. Suspending calls run on Dispatchers.IO
 * through call. The lists opened, slip, onSlip and topics collect what these objects receive, and
 * tests compare them against exact sequences.
 */
package fortuna.feature.prematch

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.brand.BrandRepository
import app.icon.StaticImageSourceProvider
import app.io.BrandLoader
import app.json.DateTimeDeserializer
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import fortuna.core.brand.di.brandModule
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.di.localisationModule
import fortuna.core.numberFormat.di.numberFormatModule
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.viewmodel.AnalysesViewModel
import app.home.MarketAnalyticsMapper
import app.home.PrematchOddClickHandler2
import app.core.MatchComparators
import cz.pelvalin.fortuna.di.analyticsModule
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.etnlog.Logger2
import melnotro.network.logging.NetworkLogger
import melnotro.oddclick.PrematchOddToggleHandler
import melnotro.odds2.OddBetParams
import cz.pelvalin.fortuna.di.persistenceModule
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem
import cz.pelvalin.fortuna.viewmodel.EventStartViewModel
import cz.pelvalin.fortuna.repository.MarketsRepository
import cz.pelvalin.fortuna.repository.MatchesRepository
import fortuna.core.stakeSplit.StakeDistribution
import fortuna.feature.prematch.model.matches.MatchItem
import fortuna.feature.prematch.model.matches.PrematchIds
import kotlinx.coroutines.flow.first
import melnotro.result.ApiState
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.feature.prematch.di.prematchModule
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import fortuna.feature.prematch.presentation.PrematchCategoryUIData
import fortuna.feature.prematch.presentation.PrematchLeaguesViewModel
import fortuna.feature.prematch.presentation.PrematchSportsViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import melnotro.branchoffice.FilterDaoBase
import melnotro.branchoffice.SportDao
import melnotro.filter.FilterId
import melnotro.localisation.StringRepository
import melnotro.navigation.Navigation
import melnotro.navigation.Navigator
import melnotro.sportlist.SportGroupUi
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import melnotro.userstate.UserStateRepository
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import cz.pelvalin.fortuna.services.rest.api.LiveApi
import cz.pelvalin.fortuna.services.rest.service.LiveService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * E1 and E2: the sports list and a sport's leagues, from the view models that prematchModule gives, on the
 * stub backend; E3: a competition's matches and E4: a match with its markets and analysis, from the
 * repositories the match lists and details read; E7: the analyses list; E11: the match start notice; E9: the stake split of a match's selections that the
 * match detail refreshes; an odd tap through PrematchOddClickHandler2 onto the main slip. The app's start chain (Application, Retrofit, Room, navigation and user modules) is not in
 * the build yet, so what those modules give is made here: the Retrofit client on the stub, in-memory
 * sports and filter tables, a guest user, string keys as their own text, and a recorder of navigation.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class PrematchJobsTest {

    /**
     * Started in start() and stopped in stop() after Koin, so each test talks to its own backend.
     */
    private lateinit var backend: Backend
    /**
     * Entries are written by the navigation object as "sport <id> <filter>", "league <sportId>
     * <name> <label> <filter>" or "login".
     */
    private val opened = mutableListOf<String>()
    /**
     * One text line for each addBet or removeBet the main slip repository receives.
     */
    private val slip = mutableListOf<String>()
    /**
     * Tip ids currently on the main slip. hasBet answers from this set, so a second tap on the
     * same odd is seen as a removal.
     */
    private val onSlip = mutableSetOf<Int>()
    /**
     * Synchronized so that appends from the notification proxy and reads in idleUntil do not race
     * if they run on different threads.
     */
    private val topics = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun start() {
        backend = Backend.start(0)
        // Registers a joda DateTime adapter. The same Gson instance parses the configuration and
        // backs Retrofit's converter.
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()
        val http = OkHttpClient()
        // Fetched synchronously before Koin starts, and kept as text; the Configuration single
        // parses it on its first lookup.
        val configJson = http.newCall(Request.Builder().url(backend.url() + "native/api/v1/app/configuration").build())
            .execute().use { it.body!!.string() }
        // Every method returning a primitive boolean answers false and every other method answers
        // null, so all remote flags are off. Answering null for a primitive return type would fail
        // at unboxing.
        val remoteConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfig::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as RemoteConfig
        // One object implements both interfaces, so whichever one a view model injects, its calls
        // land in the same opened list.
        val navigation = object : Navigation, Navigator {
            override fun openSport(sportId: String, sportName: String, resId: Int, filter: String?) {
                // A null filter is recorded as the text "null".
                opened += "sport $sportId $filter"
            }

            // Both login entry points record the same "login" entry, so the tests cannot tell
            // which one was used.
            override fun openLogin(launcher: ActivityResultLauncher<Intent>) {
                opened += "login"
            }

            override fun openLeague(
                sportId: String, leagueId: String, leagueName: String, leagueLabel: String,
                sportName: String?, eventId: Int?, filterId: FilterId,
            ) {
                opened += "league $sportId $leagueName $leagueLabel ${filterId.value}"
            }

            override fun launchLogin(launcher: ActivityResultLauncher<*>) {
                opened += "login"
            }
        }
        val shell = module {
            single {
                // Retrofit requires a base URL ending in a slash. The callback executor posts to
                // the main looper, so responses are only handed over while that looper is idled.
                Retrofit.Builder()
                    .baseUrl(backend.url() + "native/api/v1/")
                    .client(http)
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
            }
            single { gson.fromJson(configJson, Configuration::class.java) }
            // Built on the same Retrofit instance, so live calls also go to the Backend.
            single { LiveService(get<Retrofit>().create(LiveApi::class.java)) }
            // In-memory tables in place of the database; see MemoryFilters and MemorySports below.
            single<FilterDaoBase> { MemoryFilters() }
            single<SportDao> { MemorySports() }
            single<StringRepository> { Keys() }
            single<UserStateRepository> { guest() }
            // A factory gives a new accessor on each lookup, each one wrapping the single guest
            // repository.
            factory { FallbackStateAccessor(get()) }
            single<RemoteConfigRepository> {
                object : RemoteConfigRepository {
                    /**
                     * Each call returns a new flow holding the same all-off proxy.
                     */
                    override fun getData(): StateFlow<RemoteConfig> = MutableStateFlow(remoteConfig)
                    override fun init() = Unit
                }
            }
            // The same navigation object is bound to Navigation here and to Navigator on the next
            // line.
            single { navigation } bind Navigation::class
            single<Navigator> { navigation }
            factory<BrandRepository> { BrandLoader("pl") }
            factory { StaticImageSourceProvider(get()) }
            // A single, so the stakeSplitData the refresh use case writes is the one the test
            // reads back from GlobalContext.
            single { StakeSplitUtils() }
            single<DispatcherProvider> { DefaultDispatcherProvider() }
            // the main slip's repository (its module waits for the slip part): records what the odd tap hands it
            single<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false)) {
                // Dispatches by method name and returns null for any other method. For example, a
                // first tap on an odd finds its tip id missing from onSlip, so addBet adds the id
                // (args[1]) and logs value, tip id, info, analytics map and market id. A second
                // tap finds the id present, so removeBet (tip id in args[0]) takes it out and logs
                // tip id, info and market id.
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JalvedorRepository::class.java)) { _, method, args ->
                    when (method.name) {
                        "hasBet" -> (args[0] as Int) in onSlip
                        "addBet" -> {
                            onSlip += args[1] as Int
                            slip += "addBet ${args[0]} ${args[1]} ${args[2]} ${args[3]} ${(args[4] as SupportableMarket).marketid}"
                            Unit
                        }
                        "removeBet" -> {
                            onSlip -= args[0] as Int
                            slip += "removeBet ${args[0]} ${args[1]} ${(args[2] as SupportableMarket).marketid}"
                            Unit
                        }
                        else -> null
                    }
                } as JalvedorRepository
            }
            // Records "<method> <first argument>" for every call and returns null.
            // notifyWhenAMatchStarts compares these entries with the subscribe and unsubscribe
            // calls.
            single<NotificationWrapper> {
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NotificationWrapper::class.java)) { _, method, args ->
                    topics += "${method.name} ${args?.firstOrNull()}"
                    null
                } as NotificationWrapper
            }
        }
        startKoin {
            // Gives the app modules that need a Context the Robolectric Application.
            androidContext(RuntimeEnvironment.getApplication())
            modules(persistenceModule, analyticsModule, brandModule, localisationModule, numberFormatModule, prematchModule, shell)
        }
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun sportsOfTheOfferByLetterAndFilter() {
        // The view model's definition gets one parameter, null.
        val viewModel = GlobalContext.get().get<PrematchSportsViewModel> { parametersOf(null) }
        val sports = viewModel.sports as StateFlow<List<SportGroupUi>>
        viewModel.refresh()
        // Waits for both a non-empty list and loading ending, so the groups asserted are the final
        // ones.
        idleUntil { sports.value.isNotEmpty() && !viewModel.loading.value }
        // no popular sports configured: each sport under its initial letter, with its match count
        assertEquals(listOf("B" to listOf("Baseball" to "1", "Basketball" to "1"), "F" to listOf("Floorball" to "1", "Football" to "4", "Futsal" to "1"), "H" to listOf("Handball" to "1", "Hockey" to "1"),
            "M" to listOf("MMA" to "1"), "T" to listOf("Tennis" to "1"), "V" to listOf("Volleyball" to "1")),
            sports.value.map { group -> group.id to group.sports.map { it.name to it.matchesCount } })

        // a filter keeps the sports that have matches in it, with the filter's counts
        viewModel.selectFilter(FilterId("tomorrow"))
        // With the tomorrow filter only one group remains, so the next line can use single().
        idleUntil { sports.value.size == 1 }
        assertEquals("Football" to "1", sports.value.single().sports.single().let { it.name to it.matchesCount })

        val football = sports.value.single().sports.single()
        // The selected filter is passed through to navigation, giving the first entry "sport <id>
        // tomorrow".
        viewModel.onSportClick(football.id, football.name, football.icon)
        // a guest's pin asks for a login first
        viewModel.onPinClick(football.id, football.isFavourite, Launcher())
        // Waits for both the sport entry and the login entry, because the pin path may complete
        // only after the looper is idled.
        idleUntil { opened.size == 2 }
        assertEquals(listOf("sport ufo tomorrow", "login"), opened)
    }

    @Test
    fun leaguesOfASportPopularFirstThenByCountry() {
        // Parameters in the order the prematch module's definition takes them; the filter argument
        // is null.
        val viewModel = GlobalContext.get().get<PrematchLeaguesViewModel> { parametersOf(null, "ufo", null, "Football") }
        idleUntil { viewModel.filterItems.value is PrematchCategoryUIData.Groups }
        val groups = (viewModel.filterItems.value as PrematchCategoryUIData.Groups).groups
        // The popular group's name is its string key, because Keys returns keys as text.
        assertEquals(
            listOf(
                "prematch.popular.title" to listOf("Ekstraklasa", "Premier League"),
                "Poland" to listOf("Ekstraklasa", "I liga"),
                "England" to listOf("Premier League"),
            ),
            groups.map { group -> group.name to group.leagues.map { (it as app.prematch.SportItemUi).name } },
        )

        val league = groups[1].leagues[1] as app.prematch.SportItemUi
        viewModel.openLeague(league)
        // With no filter passed in, the league opens with filter_default.
        assertEquals(listOf("league ufo ${league.id} I liga filter_default"), opened)
    }

    @Test
    fun matchesOfACompetition() {
        val repository = GlobalContext.get().get<MatchesRepository>()
        // first() takes the repository flow's first emission, and call runs it off the main
        // thread.
        val ekstraklasa = call { repository.getMatches(PrematchIds("ufo", "ufo-pl", "UFOPL1")).first() }!!
        assertEquals("Ekstraklasa" to "Football", ekstraklasa.nameCompetition to ekstraklasa.nameSport)
        assertEquals(listOf("MPL10001", "MPL10002"), ekstraklasa.matches!!.map { it.matchid })
        // a filter narrows the matches; a competition the answer lacks gives nothing
        assertEquals(listOf("MPL10001"), call { repository.getMatches(PrematchIds("ufo", "ufo-pl", "UFOPL1"), "today").first() }!!.matches!!.map { it.matchid })
        // A competition absent from the answer emits null instead of failing.
        assertNull(call { repository.getMatches(PrematchIds("ufo", "ufo-pl", "UFOPL9")).first() })
    }

    /** E3: of a competition's matches of one order, one with no date yet, the list is sorted by their names. */
    @Test
    fun matchesOfOneOrderWithAndWithoutADateAreSortedByName() {
        val undated = MatchItem(matchid = "MPL2", participantH1 = "Wisla", participantA1 = "Lech")
        val dated = MatchItem(matchid = "MPL1", participantH1 = "Arka", participantA1 = "Piast", matchDateTime = DateTime(2031, 5, 7, 20, 0))
        // The dated match is listed second yet comes first: the comparator orders by the names,
        // and Arka sorts before Wisla.
        assertEquals(listOf("MPL1", "MPL2"), listOf(undated, dated).sortedWith(MatchComparators.matchComparator).map { it.matchid })
    }

    @Test
    fun matchDetailWithItsMarketsAndAnalysis() {
        // Built directly rather than taken from Koin, one repository per match id.
        val legia = MarketsRepository("MPL10001")
        call { legia.refreshData() }
        idleUntil { legia.matchData.value != null }
        val match = (legia.matchData.value as ApiState.Data).content
        assertEquals(listOf("Match result", "Total goals 2.5", "Both teams to score"), match.markets!!.map { it!!.nameMarket })
        assertEquals("Legia Warszawa v Lech Poznan: preview", (legia.analysisData.value as ApiState.Data).content.title)

        // a match without an analysis asks for none; one the offer lacks is an error
        val lech = MarketsRepository("MPL10002")
        call { lech.refreshData() }
        idleUntil { lech.matchData.value != null }
        // Still Loading, because no analysis request is made for this match.
        assertTrue(lech.analysisData.value is ApiState.Loading)
        val gone = MarketsRepository("MPL99999")
        call { gone.refreshData() }
        idleUntil { gone.matchData.value != null }
        // An unknown match id ends in ApiState.Error.
        assertTrue(gone.matchData.value is ApiState.Error)
    }

    @Test
    fun oddTapPutsTheSelectionOnTheSlip() {
        val legia = MarketsRepository("MPL10001")
        call { legia.refreshData() }
        idleUntil { legia.matchData.value != null }
        val market = (legia.matchData.value as ApiState.Data).content.markets!!.first()!!
        val odd = market.odds!!.first()
        // A null odd name becomes an empty string; a null tip id or market id fails the test here.
        val tap = OddBetParams(odd.tipId!!, odd.nameOdds.orEmpty(), odd.value, odd.info, market.marketid!!)
        // Gets the main slip repository by the same qualifier the shell module defines, so the
        // taps reach the recording proxy.
        val handler: PrematchOddToggleHandler = PrematchOddClickHandler2(
            GlobalContext.get().get(ticketQualifier(TicketKind.MAIN, false)), MarketAnalyticsMapper(), Logger2, NetworkLogger,
        )

        // a tap puts the selection on the main slip, with its market; a second tap takes it off
        call { handler.handleOddClick(tap, market, OddAnalytics("prematch")) }
        // The fourth addBet argument prints as a map with the market's name and id.
        assertEquals(listOf("addBet ${odd.value} ${odd.tipId} ${odd.info} {marketName=Match result, marketId=${market.marketid}} ${market.marketid}"), slip)
        // Passing null analytics still removes the selection, because hasBet now finds the tip id.
        call { handler.handleOddClick(tap, market, null) }
        assertEquals("removeBet ${odd.tipId} ${odd.info} ${market.marketid}", slip.last())
        assertTrue(onSlip.isEmpty())
    }

    @Test
    fun analysesOfTheOffer() {
        val viewModel = GlobalContext.get().get<AnalysesViewModel>()
        @Suppress("UNCHECKED_CAST")
        val analyses = viewModel.analyses as LiveData<List<AnalysisItem>>
        // A LiveData only delivers its values while it has an active observer, so an empty
        // observer is attached before refreshing.
        analyses.observeForever { }
        viewModel.refresh()
        // the analyses are kept in the database the list observes
        idleUntil { analyses.value.orEmpty().isNotEmpty() }
        assertEquals(listOf("MPL10001", "MPL10004"), analyses.value!!.map { it.matchId }.sorted())
        // analysesFlow stays null, because the list is delivered through the LiveData instead.
        assertNull(viewModel.analysesFlow.value)
    }

    @Test
    fun notifyWhenAMatchStarts() {
        val viewModel = GlobalContext.get().get<EventStartViewModel> { parametersOf("MPL10001") }
        viewModel.eventStart.observeForever { }
        // The start time is two hours ahead, so the view model starts observing and subscribes to
        // the match's topic.
        viewModel.updateEventTime(DateTime.now().plusHours(2).millis)
        // Waits for both the true value and the subscribe call, because the two can arrive in
        // either order.
        idleUntil { viewModel.eventStart.value == true && topics.size == 1 }
        viewModel.stopObserving()
        // Stopping turns the value to false and sends the matching unsubscribe.
        idleUntil { viewModel.eventStart.value == false && topics.size == 2 }
        assertEquals(listOf("subScribeMatchStartTopic MPL10001", "unSubScribeFromMatchStartTopic MPL10001"), topics.toList())
    }

    @Test
    fun stakeSplitOfTheAskedSelections() {
        val refresh = GlobalContext.get().get<RefreshStakeSplitDataUseCase>()
        val stakeSplit = GlobalContext.get().get<StakeSplitUtils>().stakeSplitData
        // Id 999 is absent from the offer. The shares asserted below still total 100 (36.7 +
        // 63.3).
        assertTrue(call { refresh.refreshStakeSplitData(listOf(103, 101, 999)) }!!.isSuccessful)
        // in the order asked, each selection's share of the stakes placed on them; one the offer lacks is left out
        @Suppress("UNCHECKED_CAST")
        val shares = (stakeSplit.value as List<StakeDistribution>).map { it.selectionId to it.percentage }
        assertEquals(listOf(103 to 36.7, 101 to 63.3), shares)
        // no selections, no request: the last split stays
        assertNull(call { refresh.refreshStakeSplitData(null) })
        assertEquals(2, (stakeSplit.value as List<*>).size)
    }

    /** Runs a suspending call off the main thread while the main looper delivers the callbacks. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // Stays null until the block finishes. runCatching captures any exception so that
        // getOrThrow rethrows it on the test thread rather than losing it in GlobalScope.
        var result: Result<T>? = null
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { block() } }
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    /**
     * Only observeDefaultState and observeState answer, each with a Guest flow; every other method
     * returns null.
     */
    private fun guest(): UserStateRepository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(UserStateRepository::class.java),
    ) { _, method, _ ->
        if (method.name == "observeDefaultState" || method.name == "observeState") MutableStateFlow(UserState.Guest.INSTANCE) else null
    } as UserStateRepository

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        // The condition is checked before any idling, so an already-met condition returns at once.
        // On timeout the assertion below fails the test.
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /**
     * Every lookup returns the key itself and drops any quantity or arguments.
     */
    private class Keys : StringRepository {
        override fun get(key: String) = key
        override fun getQuantity(key: String, quantity: Int) = key
        override fun format(key: String, vararg arguments: Any?) = key
        override fun formatQuantity(key: String, quantity: Int, vararg arguments: Any?) = key
    }

    /** The sports table as Room keeps it: observed rows, replaced by each refresh. */
    private class MemorySports : SportDao() {
        private val rows = MutableLiveData<List<SportItem>>(emptyList())
        override fun observeAll(): LiveData<List<SportItem>> = rows
        /**
         * A new LiveData holding the current match for the id; later inserts do not update it.
         */
        override fun observeById(id: String): LiveData<SportItem> = MutableLiveData(rows.value?.firstOrNull { it.id == id })
        /**
         * postValue hands the rows to the main thread, so observers only see them after the main
         * looper is idled.
         */
        override fun insertAll(sports: List<SportItem>) = rows.postValue(sports)
        override fun clearSports() = rows.postValue(emptyList())
    }

    private class MemoryFilters : FilterDaoBase() {
        private val rows = MutableLiveData<List<FilterItem>>(emptyList())
        override fun getAll(): LiveData<List<FilterItem>> = rows
        /**
         * Ignores the sport id and returns all rows, and deleteBySportId below leaves the rows as
         * they are.
         */
        override fun getBySportId(str: String): LiveData<List<FilterItem>> = rows
        override fun insert(filterItems: List<FilterItem>) = rows.postValue(filterItems)
        override fun deleteAll() = rows.postValue(emptyList())
        override fun deleteBySportId(sportId: String) = Unit
    }

    /**
     * launch does nothing, so a login request is recorded only by the navigation object. Reading
     * contract throws.
     */
    private class Launcher : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) = Unit
        override fun unregister() = Unit
        override val contract: ActivityResultContract<Intent, *> get() = throw UnsupportedOperationException()
    }
}
