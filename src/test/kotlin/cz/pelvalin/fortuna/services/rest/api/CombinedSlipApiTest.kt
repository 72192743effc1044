/*
 * Drives the JalvedorApi Retrofit interface against a stub Backend and checks two things: the
 * Ticket that JalvedorTicketMapper builds from the answer, and the balance held in the backend's
 * own state map. Each test calls createJalvedor, addLeg, setStake and submit in that order,
 * passing along the slip id that the first call returns. One gson instance converts Retrofit
 * bodies and also parses the refused error body, so both read dates the same way.
 */
package cz.pelvalin.fortuna.services.rest.api

import app.brand.BrandProvider
import app.brand.BrandRepository
import app.io.JalvedorTicketMapper
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import app.json.DateTimeDeserializer
import org.joda.time.DateTime
import fortuna.core.brand.model.Brand
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import kotlinx.coroutines.runBlocking
import melnotro.jalvedor3.JalvedorData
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
 * The combined (v4) bet slip as the app's JalvedorApi sends it to the stub backend and JalvedorTicketMapper turns
 * the answer into the Ticket the slip shows: a slip is created, legs and a stake are set, and it is submitted with the
 * customer's session; the stake leaves the balance, while a stake over the balance is refused with the server's
 * message. (CombinedJalvedorRepository and JalvedorService wait for the account part's UserRepository.)
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class CombinedSlipApiTest {

    private lateinit var backend: Backend
    private lateinit var api: JalvedorApi
    private val channel = TerminalChannel.MOBILE_ONLINE
    private val mapper = JalvedorTicketMapper(BrandProvider(BrandRepository { Brand.PL }))
    // as JalvedorApiFactory reads the jalvedor
    private val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()

    @Before
    fun start() {
        // A backend is started before each test and stopped after it, so slips and balances never
        // carry over from one test to the next.
        backend = Backend.start(0)
        // Seeds the session that every call names as "s1" with the user "tester", whose balance
        // the helper below reads.
        backend.state["session:s1"] = "tester"
        // The base URL ends in a slash, as Retrofit requires, so the interface's relative paths
        // resolve under jalvedor/.
        api = Retrofit.Builder()
            .baseUrl(backend.url() + "jalvedor/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(JalvedorApi::class.java)
    }

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * Reads the balance straight from the stub's state map. A missing user or overview fails the
     * test with a cast or null error rather than an assertion.
     */
    private fun balance(): Double =
        ((backend.state["account.users"] as Map<*, *>)["tester"] as JsonObject).getAsJsonObject("overview")["balance"].asDouble

    @Test
    fun aCombinedSlipIsSubmittedAndItsStakeLeavesTheBalance() = runBlocking {
        val before = balance()
        val id = api.createJalvedor(channel, "s1", "1001", null).jalvedorId
        api.addLeg(channel, "s1", "1001", id, "100101", Product.LIVE)
        api.addLeg(channel, "s1", "1001", id, "100301", Product.PREMATCH)
        // body() is null for a non-2xx answer, so the !! fails the test here if the stake is
        // refused.
        val staked = api.setStake(channel, "s1", "1001", id, 20.0).body()!!

        val ticket = mapper.toTicket(staked)
        assertEquals(TicketKind.COMBINED, ticket.kind)
        assertEquals(TicketMode.AKO, ticket.mode)
        assertEquals(listOf(TicketKind.LIVE, TicketKind.MAIN), ticket.items!!.map { it.kind })
        // 1.85 × 1.95 = 3.6075, the product of the two legs' odds.
        assertEquals(1.85 * 1.95, ticket.totalOddsValue!!, 0.01)
        // 20.0 × 0.88 × 3.6075 ≈ 63.49.
        assertEquals(20.0 * 0.88 * ticket.totalOddsValue!!, ticket.totalWin!!, 0.01)

        val placed = api.submit(channel, "s1", "1001", "tester", id, OddsChangePolicy.REJECT)
        assertNotNull(placed.body()!!.jalvedorNumbers!!.single())
        assertEquals(before - 20.0, balance(), 0.001)
    }

    @Test
    fun aStakeOverTheBalanceIsRefusedWithTheServersMessage() = runBlocking {
        val id = api.createJalvedor(channel, "s1", "1001", null).jalvedorId
        api.addLeg(channel, "s1", "1001", id, "100101", Product.LIVE)
        // The stake is one unit above the balance. Its answer is ignored, because the test expects
        // the refusal from submit.
        api.setStake(channel, "s1", "1001", id, balance() + 1)

        val refused = api.submit(channel, "s1", "1001", "tester", id, OddsChangePolicy.REJECT)
        assertEquals(422, refused.code())
        // Retrofit keeps a non-2xx answer's body in errorBody(). string() consumes that body, so
        // it is read only once and parsed as the slip.
        val slip = gson.fromJson(refused.errorBody()!!.string(), JalvedorData::class.java)
        assertEquals("INSUFFICIENT_BALANCE", slip.messages!!.single().status)
    }
}
