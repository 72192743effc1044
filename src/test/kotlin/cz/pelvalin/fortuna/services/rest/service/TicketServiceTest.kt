package cz.pelvalin.fortuna.services.rest.service

import com.google.gson.JsonObject
import cz.pelvalin.fortuna.services.rest.api.TicketApi
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationPhase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/**
 * Placing a bet on the legacy slip as the app's TicketService sends it to the stub backend: selections, stake,
 * potential win, send; the stake leaves the balance and the ticket is kept; a stake over the balance or the limit and
 * a changed odd the user does not accept are refused with the backend's message.
 *
 * The app's Application (and with it its Retrofit client and the TicketRepository, which needs the account part's
 * UserRepository) does not start in this build yet, so the service is made on a Retrofit client for the stub, with
 * the session cookie of a logged-in user.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class TicketServiceTest {

    private lateinit var backend: Backend
    private lateinit var service: TicketService

    @Before
    fun start() {
        backend = Backend.start(0)
        backend.state["session:s1"] = "tester"
        val http = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Cookie", "SESSION=s1").build()) }
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.url() + "native/api/v1/")
            .client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        service = TicketService(retrofit.create(TicketApi::class.java))
    }

    @After
    fun stop() {
        backend.stop()
    }

    private fun balance(): Double =
        ((backend.state["account.users"] as Map<*, *>)["tester"] as JsonObject).getAsJsonObject("overview")["balance"].asDouble

    @Test
    fun aBetIsPlacedAndItsStakeLeavesTheBalance() = runBlocking {
        val before = balance()
        service.addBet(TicketKind.MAIN, "1", 1.85, 100101, 1)
        service.addBet(TicketKind.MAIN, "1", 1.95, 100301, 1)
        val staked = service.setBetValue(TicketKind.MAIN, "1", 20.0)!!
        assertEquals(TicketMode.AKO, staked.ticket!!.mode)
        val odds = staked.ticket!!.totalOddsValue!!
        assertEquals(20.0 * 0.88 * odds, staked.ticket!!.totalWin!!, 0.01)

        val sent = service.accept(TicketKind.MAIN, "1", "t1", ChangesHandlingType.NONE)!!.body()!!
        assertEquals(TicketOperationPhase.ACCEPTED, sent.phase)
        assertNotNull(sent.ticketId)
        assertEquals(before - 20.0, balance(), 0.001)
        assertEquals(sent.ticketId, service.resolve(TicketKind.MAIN, "1", "t1").body()!!.ticketId)
        assertEquals(0, service.refresh(TicketKind.MAIN, "1")!!.ticket!!.items!!.size)
    }

    @Test
    fun aStakeOverTheBalanceOrTheLimitOrAnUnacceptedOddChangeIsRefused() = runBlocking {
        val before = balance()
        service.addBet(TicketKind.MAIN, "1", 1.85, 100101, 1)

        service.setBetValue(TicketKind.MAIN, "1", before + 1)
        val overBalance = service.accept(TicketKind.MAIN, "1", "t1", ChangesHandlingType.NONE)!!.body()!!
        assertEquals(TicketOperationPhase.VALID, overBalance.phase)
        assertEquals(116, overBalance.messages!!.single().betSysId)

        service.setBetValue(TicketKind.MAIN, "1", 5000.0)
        assertEquals(370, service.accept(TicketKind.MAIN, "1", "t2", ChangesHandlingType.NONE)!!.body()!!.messages!!.single().betSysId)

        service.setBetValue(TicketKind.MAIN, "1", 10.0)
        backend.state["odd:100101"] = 1.5
        assertEquals(306, service.accept(TicketKind.MAIN, "1", "t3", ChangesHandlingType.UPWARD)!!.body()!!.messages!!.single().betSysId)
        assertEquals(before, balance(), 0.001)
        assertEquals(TicketOperationPhase.ACCEPTED, service.accept(TicketKind.MAIN, "1", "t4", ChangesHandlingType.IGNORE)!!.body()!!.phase)
        assertEquals(before - 10.0, balance(), 0.001)
    }
}
