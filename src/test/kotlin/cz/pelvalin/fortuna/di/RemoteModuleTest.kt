package cz.pelvalin.fortuna.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.services.rest.service.TicketService
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp

/**
 * The REST services of the remote module as the app starts it: the Application starts Koin, the
 * launcher loads the configuration from the stub backend, and a service taken from Koin answers
 * from the stub; clientCache keeps one instance until clearClientCache().
 */
@RunWith(AppTestRunner::class)
class RemoteModuleTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StubApp.launch()
    }

    @Test
    fun aServiceFromKoinAnswersFromTheStubAndIsCachedUntilCleared() = runBlocking {
        val tickets = GlobalContext.get().get<TicketService>()
        val added = tickets.addBet(TicketKind.MAIN, "1", 1.85, 100101, 1)
        assertNotNull(added?.ticket)
        assertEquals(1, added!!.ticket!!.items!!.size)

        assertSame(tickets, GlobalContext.get().get<TicketService>())
        clearClientCache()
        assertNotSame(tickets, GlobalContext.get().get<TicketService>())
    }
}
