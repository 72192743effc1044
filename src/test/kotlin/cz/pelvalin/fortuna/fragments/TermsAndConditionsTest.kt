package cz.pelvalin.fortuna.fragments

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel.Event
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel.FormState
import kotlinx.coroutines.runBlocking
import melnotro.jalvedor.settings.ActionHandler
import org.junit.After
import org.junit.Assert.assertEquals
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
import player.restriction.PlayerStatus
import stubs.backend.Backend
import java.time.Duration

/**
 * J4, share my ticket: through the app's Koin after its start, sharing a ticket without the arena's terms consent
 * asks for it; the consent sheet's view model (as `TermsAndConditionsFragment` takes it for the ticket) refuses a
 * confirm without the box ticked, and with it ticked sends the consent and shares the ticket (the stub keeps it);
 * the consent is asked once: the next ticket is shared at once.
 */
@RunWith(AppTestRunner::class)
class TermsAndConditionsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(8089)
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        startApp()
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    @Test
    fun theConsentIsAskedOnceThenTheTicketIsShared() {
        val koin = GlobalContext.get()
        val share = koin.get<ActionHandler>()
        assertEquals(PlayerStatus.Locked, runBlocking { share("T-1") })

        val sheet = koin.get<TermsAndConditionsViewModel> { parametersOf("T-1") }
        sheet.onEvent(Event.ConfirmClick)
        idleUntil { sheet.error.value is FormState.Error }
        assertEquals(emptyList<String>(), shared())

        sheet.onEvent(Event.CheckBox(true))
        sheet.onEvent(Event.ConfirmClick)
        idleUntil { sheet.error.value == FormState.Idle }
        assertEquals(true, backend.state["community.consent"])
        assertEquals(listOf("T-1"), shared())

        assertEquals(PlayerStatus.Closed, runBlocking { share("T-2") })
        assertEquals(listOf("T-1", "T-2"), shared())
    }

    @Suppress("UNCHECKED_CAST")
    private fun shared() = (backend.state["community.shared"] as List<String>?) ?: emptyList()

    private fun startApp() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }
}
