package fortuna.feature.jalvedor

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.json.DateTimeDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.di.JalvedorServiceFactory
import cz.pelvalin.fortuna.di.JalvedorTicketMapperFactory
import cz.pelvalin.fortuna.di.analyticsModule
import cz.pelvalin.fortuna.di.BonusServiceProvider
import cz.pelvalin.fortuna.di.configModule
import cz.pelvalin.fortuna.di.persistenceModule
import cz.pelvalin.fortuna.di.securityModule
import cz.pelvalin.fortuna.di.ticketModule
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import cz.pelvalin.fortuna.services.rest.api.TicketApi
import cz.pelvalin.fortuna.services.rest.api.ZennolinApi
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import cz.pelvalin.fortuna.utils.navigation.AddBetsCommand
import fortuna.core.brand.di.brandModule
import fortuna.core.config.data.Configuration
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.log.di.logModule
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import melnotro.jalvedor2.JalvedorShareService
import melnotro.jalvedor3.SendingState
import melnotro.remote.BonusService
import melnotro.remote.BonusesService
import okhttp3.Cookie
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import java.time.Duration
import cz.pelvalin.fortuna.StubApp.NoShare
import cz.pelvalin.fortuna.accountEntries
import cz.pelvalin.fortuna.cookieClient

/**
 * Placing a bet with a logged-in customer: selections go on the slip, the stake and the potential win follow the
 * odds, sending places the ticket (the stake leaves the balance, the sending state is accepted), and a stake over the
 * balance is refused with the server's message. G3, the combined slip, through CombinedJalvedorInteractor (what the
 * slip's view model calls), CombinedJalvedorRepository and JalvedorService; G2, the legacy slip, through
 * TicketRepository and TicketService; both repositories as the app's ticketModule builds them, against the stub
 * backend. The entries of modules that do not start in this build yet (the combined slip's module, the remote
 * module's JalvedorService, the account's UserRepository) are declared here as those modules declare them.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class SlipJobsTest {

    private lateinit var backend: Backend
    private val cookies = mutableListOf<Cookie>()

    @Before
    fun start() {
        backend = Backend.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        val http = cookieClient(cookies)
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()
        fun retrofit(path: String) = Retrofit.Builder()
            .baseUrl(backend.url() + path)
            .client(http)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        val rest = retrofit("rest/")
        val jalvedor = retrofit("jalvedor/")
        val configuration = Gson().fromJson(
            Backend.data("bootstrap-configuration.json").replace("\${BACKEND}", backend.url()),
            Configuration::class.java,
        )
        val testModule = module {
            single<DispatcherProvider> { DefaultDispatcherProvider() }
            single { configuration }
            // the account's entries, as AccountJobsTest declares them
            accountEntries(app, backend, rest)
            // the remote module's slip services
            factory(named("jalvedorService")) { jalvedor }
            factory { jalvedor.create(BasicJalvedorApi::class.java) }
            factory { JalvedorServiceFactory(null)(this, it) }
            factory { BonusesService(rest.create(BonusesApi::class.java)) }
            factory { TicketService(rest.create(TicketApi::class.java)) }
            factory { rest }
            factory { BonusServiceProvider(null)(this, it) as BonusService }
            factory { ZennolinService(rest.create(ZennolinApi::class.java)) }
            factory<JalvedorShareService> { NoShare }
            single { JalvedorTicketMapperFactory()(this, it) }
            // the combined slip module's interactor
            factory { CombinedJalvedorInteractor(get(ticketQualifier(TicketKind.COMBINED, false))) }
        }
        startKoin {
            androidContext(app)
            modules(logModule, brandModule, persistenceModule, securityModule, configModule, analyticsModule, ticketModule, testModule)
        }
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain(step = Duration.ZERO) { users.isLogged }
        // the account stub keeps its sessions to itself; the slip stub learns this one under its name
        backend.state["session:" + cookies.single { it.name == "SESSION" }.value] = "tester"
    }

    @After
    fun stop() {
        StubApp.stop(backend)
    }

    private fun balance(): Double =
        ((backend.state["account.users"] as Map<*, *>)["tester"] as JsonObject).getAsJsonObject("overview")["balance"].asDouble

    private fun slip(): Pair<JalvedorRepository, CombinedJalvedorInteractor> =
        GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false)) to
            GlobalContext.get().get<CombinedJalvedorInteractor>()

    @Test
    fun selectionsStakeAndSendPlaceTheTicket() = runBlocking {
        val (repository, interactor) = slip()
        val before = balance()
        // the odd taps of the offer (live and prematch selections)
        repository.addBet(1.85, 100101, 0, null, null)
        repository.addBet(1.95, 100301, 0, null, null)
        assertEquals(2, interactor.jalvedor.value!!.legs!!.size)

        val staked = interactor.updateStakeAmount(20.0, -1, false)!!.ticket!!
        assertEquals(1.85 * 1.95, staked.totalOddsValue!!, 0.01)
        assertEquals(20.0 * 0.88 * staked.totalOddsValue!!, staked.totalWin!!, 0.01)

        interactor.awaitAcceptance(false, null)
        assertEquals(SendingState.STATE_ACCEPTED, interactor.ticketState().first()!!.state)
        assertEquals(before - 20.0, balance(), 0.001)
        // a new empty slip takes the placed one's place
        assertTrue(interactor.jalvedor.value!!.legs.isNullOrEmpty())
    }

    @Test
    fun aStakeOverTheBalanceIsRefusedWithTheServersMessage() = runBlocking {
        val (repository, interactor) = slip()
        val before = balance()
        repository.addBet(1.85, 100101, 0, null, null)
        assertEquals(1, interactor.jalvedor.value!!.legs!!.size)
        interactor.updateStakeAmount(before + 1, -1, false)

        try {
            interactor.awaitAcceptance(false, null)
            fail("placed over the balance")
        } catch (e: ApiException) {
            assertEquals(422, e.code)
        }
        val state = interactor.ticketState().first()!!
        assertEquals(SendingState.STATE_REJECTED, state.state)
        assertEquals("INSUFFICIENT_BALANCE", state.message.toString())
        assertEquals(before, balance(), 0.001)
        assertEquals(1, interactor.jalvedor.value!!.legs!!.size)
    }

    @Test
    fun aBetOnTheLegacySlipIsPlaced() {
        val repository = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val before = balance()
        // the legacy repository hands its results to the main thread, so the calls run beside it
        val sent = CoroutineScope(Dispatchers.IO).async {
            repository.addBet(1.85, 100101, 1, null, null)
            repository.addBet(1.95, 100301, 1, null, null)
            val staked = repository.setBetValue(20.0)!!.ticket!!
            assertEquals(2, staked.items!!.size)
            assertEquals(20.0 * 0.88 * staked.totalOddsValue!!, staked.totalWin!!, 0.01)
            repository.accept(null, false)
        }
        awaitMain(step = Duration.ZERO) { sent.isCompleted }
        assertTrue(sent.getCompleted())
        awaitMain(step = Duration.ZERO) { runBlocking { repository.observeSendingState().first() }?.state == SendingState.STATE_ACCEPTED }
        assertEquals(before - 20.0, balance(), 0.001)
    }

    /** G8: a link with bets puts each on the slip of its kind, with the stake, and opens that slip. */
    @Test
    fun betsFromALinkGoOnTheSlipAndOpenIt() {
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ConfigurationManager.setConfiguration(GlobalContext.get().get())
        AddBetsCommand.execute(screen, Uri.parse("ftnpl://addBets?kind=M&info=1&value=1.85&tip_id=100101&ticket_value=10"))

        val repository = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        awaitMain(step = Duration.ZERO) { repository.getTicket()?.items?.size == 1 && repository.getTicket()?.totalWin != null }
        val ticket = repository.getTicket()!!
        assertEquals(100101, ticket.items!!.single().selectedId)
        assertEquals(10.0 * 0.88 * ticket.totalOddsValue!!, ticket.totalWin!!, 0.01)
        assertEquals(Uri.parse("ftnpl://ticket?kind=M"), shadowOf(screen).nextStartedActivity.data)
    }
}
