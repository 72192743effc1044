package fortuna.feature.home

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.AppTheme
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.home.data.WidgetPremadeAkoRepository
import fortuna.feature.home.ui.PremadeAkoWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil

/**
 * D3: the home page's premade accumulators, as the app's Koin gives their widget after the start against the
 * stub backend: the cards show the accumulators the backend serves, and a tap on a card's odd puts its
 * selection, named by its accumulator, on the main slip (a second tap takes it off).
 */
@RunWith(AppTestRunner::class)
class PremadeAkoTest : StubAppTest() {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Koin's composables default to the Koin the first composition of this process met; Robolectric starts a
     * new Koin for each test, so their defaults are made anew here.
     */
    @Test
    fun theBackendsAccumulatorsShowAndATapPutsOneOnTheMainSlip() {
        val started = StubApp.launch()
        val koin = GlobalContext.get()
        // the accumulators are read as the home page's refresh asks for them (HomeViewModel, PremadeAkoLoader)
        runBlocking(Dispatchers.IO) { koin.get<WidgetPremadeAkoRepository>().loadData() }

        compose.setContent { AppTheme(darkTheme = false, brand = Brand.PL) { PremadeAkoWidget() } }
        awaitText("Weekend treble")
        awaitText("Legia, Arsenal and Bruins all win")

        val slip = koin.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val odd = compose.onNode(hasText("9.50") or hasText("9,50"))
        odd.performClick()
        idleUntil { slip.hasBet(900001) }
        assertEquals("Weekend treble", slip.getTicket()!!.items!!.single().name)
        odd.performClick()
        idleUntil { !slip.hasBet(900001) }
        assertFalse(slip.hasBet(900002))
    }

    private fun awaitText(text: String) {
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
