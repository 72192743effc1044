package cz.pelvalin.fortuna.di

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.services.rest.service.TicketService
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * The REST services of the remote module as the app starts it: the Application starts Koin, the
 * launcher loads the configuration from the stub backend, and a service taken from Koin answers
 * from the stub; clientCache keeps one instance until clearClientCache().
 */
@RunWith(AppTestRunner::class)
class RemoteModuleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(PORT)
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (shadowOf(app).nextStartedActivity == null && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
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

    private companion object {
        const val PORT = 8089
    }
}
