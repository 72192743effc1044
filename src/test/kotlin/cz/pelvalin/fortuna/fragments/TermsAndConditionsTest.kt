package cz.pelvalin.fortuna.fragments

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel.Event
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel.FormState
import kotlinx.coroutines.runBlocking
import melnotro.jalvedor.settings.ActionHandler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import player.restriction.PlayerStatus
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil

/**
 * J4, share my ticket: through the app's Koin after its start, sharing a ticket without the arena's terms consent
 * asks for it; the consent sheet's view model (as `TermsAndConditionsFragment` takes it for the ticket) refuses a
 * confirm without the box ticked, and with it ticked sends the consent and shares the ticket (the stub keeps it);
 * the consent is asked once: the next ticket is shared at once.
 */
@RunWith(AppTestRunner::class)
class TermsAndConditionsTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StubApp.launch()
    }

    @Test
    fun theConsentIsAskedOnceThenTheTicketIsShared() {
        val koin = GlobalContext.get()
        val share = koin.get<ActionHandler>()
        assertEquals(PlayerStatus.Locked, runBlocking { share("T-1") })

        val sheet = koin.get<TermsAndConditionsViewModel> { parametersOf("T-1") }
        sheet.onEvent(Event.ConfirmClick)
        idleUntil(30) { sheet.error.value is FormState.Error }
        // the sheet's box asks for the consent that the confirm needs, and its refusal says so
        assertEquals("Akceptuję regulamin Areny i zgadzam się na udostępnienie kuponu", sheet.state.value.checkbox)
        assertEquals("Zaznacz zgodę, aby udostępnić kupon.", (sheet.error.value as FormState.Error).msg)
        assertEquals(emptyList<String>(), shared())

        sheet.onEvent(Event.CheckBox(true))
        sheet.onEvent(Event.ConfirmClick)
        idleUntil(30) { sheet.error.value == FormState.Idle }
        assertEquals(true, backend.state["community.consent"])
        assertEquals(listOf("T-1"), shared())

        assertEquals(PlayerStatus.Closed, runBlocking { share("T-2") })
        assertEquals(listOf("T-1", "T-2"), shared())
    }

    @Suppress("UNCHECKED_CAST")
    private fun shared() = (backend.state["community.shared"] as List<String>?) ?: emptyList()
}
