package cz.pelvalin.fortuna.fragments.ticket.combined

import androidx.compose.ui.test.assertCountEquals
import android.net.Uri
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.jalvedor.presentation.JalvedorState
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import fortuna.feature.jalvedor.ui.SETTINGS_TAG
import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.core.jalvedor.model.jalvedor.OddsChanges
import melnotro.jalvedor.settings.SettingsProvider
import melnotro.jalvedor2.DateFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.CopyOnWriteArrayList
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys
import cz.pelvalin.fortuna.shown
import stubs.backend.RemoteConfigEndpoints

/**
 * G3: the combined slip's screen as the shell opens it (the slip link of the combined slip through Navigation into
 * SingleNavigationActivity, JalvedorFragment with JalvedorScreen), with the app's Koin started by the launcher and the
 * stub backend answering: it lists the slip's selections, takes the stake typed into its field, shows the total odds
 * and the potential win, and its footer sends the bet (the stake leaves the balance, the result sheet shows it placed).
 * G5: its settings sheet saves the odds-change policy. A combination slip takes its systems' stakes, and a bonus of
 * the slip is chosen; both reach the placed ticket. Its legs' starts, fees and payment kinds show.
 */
@RunWith(AppTestRunner::class)
class CombinedSlipScreenTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        // the combined slip, as the operator switches it on on the stub
        RemoteConfigEndpoints.set(backend, "an_feature_combined_jalvedor_v2", true)
        StubApp.launch()
    }

    private fun balance(): Double =
        ((backend.state["account.users"] as Map<*, *>)["tester"] as JsonObject).getAsJsonObject("overview")["balance"].asDouble

    private fun shows(text: String, substring: Boolean = false): Boolean =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /** Logs the stub user in, puts two selections on the combined slip and opens its link the way the shell does. */
    private fun openSlipWithTwoSelections(): ActivityController<SingleNavigationActivity> {
        StubApp.login()
        // the two odd taps of the offer put their selections on the combined slip
        addToTheCombinedSlip(100101 to 1.85, 100301 to 1.95)

        val screen = openSlip()
        awaitMain { shows("Legia Warszawa - Lech Poznan") && shows("Hubert Hurkacz - Casper Ruud") }
        return screen
    }

    /** Sends the slip's bet and leaves the slip with the system back once the stub holds the answer of [held]; gives the held answers. */
    private fun sendAndLeave(screen: ActivityController<SingleNavigationActivity>, held: String): List<Runnable> {
        val answers = CopyOnWriteArrayList<Runnable>()
        backend.held[held] = answers
        compose.sendTheSlip(screen.get())
        awaitMain { answers.isNotEmpty() }
        @Suppress("DEPRECATION") screen.get().onBackPressed() // the system back
        screen.pause().stop().destroy()
        backend.held.clear()
        return answers
    }

    @Test
    fun theSlipListsItsSelectionsTakesTheStakeAndSendsTheBet() {
        val koin = GlobalContext.get()
        val before = balance()
        val screen = openSlipWithTwoSelections().get()

        // the stake typed into the field goes to the slip once the field is left (a tap outside it)
        val list = compose.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextReplacement("20")
        val strings = koin.get<LocalisationManager>()
        val totalOddRow = hasText(strings.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_TOTAL_ODD), substring = true)
        list.performScrollToNode(totalOddRow)
        compose.onNode(totalOddRow).performClick()
        val numbers = koin.get<NumberFormatter>()
        // the server gives the total odds to two places and the win on them at the net stake (20 less the 12 % fee)
        val odds = Math.round(1.85 * 1.95 * 100) / 100.0
        val totalOdds = numbers.formatDecimal(odds, FractionDigits.TWO, false)
        val netStake = numbers.formatDecimal(20 * 0.88, FractionDigits.TWO, false)
        val win = numbers.formatDecimal(20 * 0.88 * odds, FractionDigits.TWO, false)
        awaitMain(describe = { "odds=$totalOdds net=$netStake win=$win" }) { shows(totalOdds) && shows(netStake, substring = true) && shows(win, substring = true) }

        val viewModel = screen.shown<JalvedorFragment>()!!.getViewModel<JalvedorViewModel>()
        val footer = (viewModel.state.value as JalvedorState.Content).footer!!.text
        compose.onNodeWithText(footer).performClick()
        awaitMain(describe = { "balance=" + balance() }) { balance() == before - 20.0 }
        awaitMain { shows(strings.get(StringKey.BETSLIPCONTAINER_PREPARE_SUCCESS_TITLE), substring = true) }
    }

    /**
     * The slip left right after its footer sent the bet, before the new empty slip that takes the placed one's place has
     * come, opens again: it shows the empty slip.
     */
    @Test
    fun theSlipLeftRightAfterItsBetIsSentOpensAgain() {
        // the answer with the new slip, which the slip asks for once the bet is placed, is held back
        sendAndLeave(openSlipWithTwoSelections(), "(?:.*/)?v4/betslips")

        openSlip()
        val empty = GlobalContext.get().get<LocalisationManager>().get(StringKey.BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_TITLE)
        awaitMain { shows(empty) }
    }

    /**
     * The slip left while its bet's answer is on its way, the answer then come, opens again empty, and
     * an odd then tapped goes on it and is placed.
     */
    @Test
    fun theSlipLeftBeforeItsBetsAnswerOpensAgainEmptyAndPlacesTheNextBet() {
        // the placement's answer, held until the slip is left (a call the app gave up has its connection closed)
        sendAndLeave(openSlipWithTwoSelections(), "(?:.*/)?v4/betslips/[^/]+/submit").forEach { runCatching(it::run) }

        val screen = openSlip().get()
        val empty = GlobalContext.get().get<LocalisationManager>().get(StringKey.BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_TITLE)
        awaitMain { shows(empty) }
        addToTheCombinedSlip(100101 to 1.85)
        awaitMain { shows("Legia Warszawa - Lech Poznan") }
        compose.sendTheSlip(screen)
        awaitMain { StubApp.placed(backend).size == 2 }
    }

    /**
     * G5: the header's settings button opens the slip settings (JalvedorSettingsScreen with the app's
     * JalvedorSettingsViewModel) in the slip's sheet; the odds-change policy chosen there and confirmed is saved for the
     * user on the server and in the app's settings store, and the sheet closes.
     */
    @Test
    fun theSettingsSheetSavesTheOddsChangePolicy() {
        openSlipWithTwoSelections()
        compose.onNodeWithTag(SETTINGS_TAG, useUnmergedTree = true).performClick()
        val strings = GlobalContext.get().get<LocalisationManager>()
        val manual = strings.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL)
        awaitMain { shows(manual) }

        compose.onNodeWithText(manual).performScrollTo().performClick()
        compose.onNodeWithText(strings.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ACCEPT).uppercase(Locale.ROOT)).performScrollTo().performClick()
        awaitMain(describe = { "saved=" + backend.state["slipSettings:tester"] }) {
            (backend.state["slipSettings:tester"] as? JsonObject)?.get("oddsChangesHandling")?.asString == "REJECT"
        }
        assertEquals(OddsChanges.REJECT, GlobalContext.get().get<SettingsProvider>().getSettingsData().oddChanges)
        awaitMain { !shows(manual) }
    }

    /**
     * G3: each leg tells its match's start, the slip its handling fee and pay-in tax, and the stake's payment button
     * offers the payment kinds the slip allows.
     */
    @Test
    fun theSlipShowsItsLegsStartsItsFeesAndItsPaymentKinds() {
        val koin = GlobalContext.get()
        val strings = koin.get<LocalisationManager>()
        val screen = openSlipWithTwoSelections().get()
        val viewModel = screen.shown<JalvedorFragment>()!!.getViewModel<JalvedorViewModel>()
        val start = viewModel.currentJalvedor.value!!.legs!![0].selection!!.fixture!!.startTime!!
        awaitMain { shows(koin.get<DateFormatter>().formatDate(start)) }

        awaitMain(describe = { "slip=" + viewModel.currentJalvedor.value }) { viewModel.currentJalvedor.value?.handlingFee != null }
        val list = compose.onNode(hasScrollToNodeAction())
        for (row in listOf(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_HANDLING_FEE, StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_TAX_COEFFICIENT)) {
            list.performScrollToNode(hasText(strings.get(row), substring = true))
        }
        // the pay-in tax's coefficient (1 - 0.12) under the label that names a coefficient
        compose.onNode(hasText("0.88") and hasAnySibling(hasText("Współczynnik stawki po podatku:"))).assertExists()
        assertTrue(!shows("null"))

        list.performScrollToNode(hasText(strings.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_AMOUNT)))
        compose.onNodeWithText(strings.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_AMOUNT)).performClick()
        awaitMain {
            shows(strings.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_ACCOUNT)) &&
                shows(strings.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_POINTS))
        }
    }

    /** A stake typed that is no number shows the field's invalid-input message. */
    @Test
    fun aStakeThatIsNoNumberShowsTheInvalidInputMessage() {
        openSlipWithTwoSelections()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextReplacement("2x")
        awaitMain { shows(GlobalContext.get().get<LocalisationManager>().get(StringKey.COMBINED_BETSLIPS_SETTINGS_INVALID_INPUT)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun placed(): JsonObject =
        (backend.state["tickets:tester"] as List<JsonObject>).last().getAsJsonObject("jalvedor")

    /**
     * G3: the header's slip type makes the slip a combination slip, whose combinations show under its stake; a system
     * checked and its stake typed in the advanced tab go to the slip, and the placed ticket holds both systems with
     * their stakes (the systems' sum leaves the balance).
     */
    @Test
    fun aCombinationSlipTakesItsSystemsAndTheirStakes() {
        val strings = GlobalContext.get().get<LocalisationManager>()
        val before = balance()
        val viewModel = compose.makeACombinationSlip(openSlipWithTwoSelections().get())
        // the slip's list (the combinations' grid scrolls too)
        val list = compose.onAllNodes(hasScrollToNodeAction())[0]
        val advanced = strings.get(StringKey.BETSLIPCONTAINER_CONTENT_TAB_ADVANCED).replaceFirstChar { it.titlecase() }
        list.performScrollToNode(hasText(advanced))
        compose.onNodeWithText(advanced).performClick()
        // the first system's stake field
        val field = hasSetTextAction() and hasAnySibling(hasText("1/2"))
        awaitMain { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(field)[0].requestFocus().performTextReplacement("6")
        // leaving the field (for the next system's) completes its input
        compose.onAllNodes(field)[1].requestFocus()
        awaitMain(describe = { "stake=" + viewModel.currentJalvedor.value?.stake }) {
            viewModel.currentJalvedor.value?.stake?.combi?.systems?.get(0)?.let { it.enabled && it.systemStake.stake == 6.0 } == true
        }
        val stake = viewModel.currentJalvedor.value!!.stake!!.stakeTotal!!
        // the fee and the net stake are those of the stake the slip shows, the systems' sum (less its 12 %)
        fun row(key: StringKey, value: String) = hasText(value, substring = true) and hasAnySibling(hasText(strings.get(key) + ":"))
        val netStake = GlobalContext.get().get<NumberFormatter>().formatDecimal(stake * 0.88, FractionDigits.TWO, false)
        list.performScrollToNode(row(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_NET_STAKE, "$netStake "))
        compose.onNode(row(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_HANDLING_FEE, (Math.round(stake * 12) / 100.0).toString())).assertExists()

        compose.onNodeWithText((viewModel.state.value as JalvedorState.Content).footer!!.text).performClick()
        awaitMain(describe = { "balance=" + balance() }) { balance() == before - stake }
        val systems = placed().getAsJsonObject("stake").getAsJsonObject("combi").getAsJsonArray("systems")
        assertEquals("LEG_COMBI", placed()["jalvedorType"].asString)
        assertEquals(listOf(true, true), systems.map { it.asJsonObject["enabled"].asBoolean })
        assertEquals(6.0, systems[0].asJsonObject.getAsJsonObject("systemStake")["stake"].asDouble, 0.001)
    }

    /**
     * G3: a bonus of the slip is chosen with its toggle in the slip's bonus section; the win grows by the bonus and the
     * placed ticket holds the chosen bonus.
     */
    @Test
    fun aBonusOfTheSlipIsChosenAndReachesThePlacedTicket() {
        val screen = openSlipWithTwoSelections().get()
        val list = compose.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasText("Combi boost 10 %"))
        compose.onAllNodes(hasText("betslipcontainer.", substring = true), useUnmergedTree = true).assertCountEquals(0)
        compose.onNode(isToggleable() and hasAnySibling(hasText("Combi boost 10 %", substring = true))).performClick()
        val viewModel = screen.shown<JalvedorFragment>()!!.getViewModel<JalvedorViewModel>()
        awaitMain(describe = { "bonuses=" + viewModel.currentJalvedor.value?.bonuses }) {
            viewModel.currentJalvedor.value?.bonuses?.single()?.eligibilityType == EligibilityType.ELIGIBLE_CHOSEN
        }
        // the chosen bonus's state shows by its text
        awaitMain { compose.onAllNodes(isOn() and hasAnySibling(hasText("Combi boost 10 %", substring = true))).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(emptyList<String>(), compose.rawKeys())
        val payout = viewModel.currentJalvedor.value!!.potentialPayoutDetails!!
        assertEquals(payout.winGrossWithoutBonus * 1.1, payout.winGross, 0.01)
        // the financials' bonus row names what the bonus adds
        val bonus = (Math.round((payout.winGross - payout.winGrossWithoutBonus) * 100) / 100.0).toString()
        val bonusLabel = GlobalContext.get().get<LocalisationManager>().get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_BONUS) + ":"
        list.performScrollToNode(hasText(bonus) and hasAnySibling(hasText(bonusLabel)))

        compose.onNodeWithText((viewModel.state.value as JalvedorState.Content).footer!!.text).performClick()
        awaitMain { backend.state["tickets:tester"] != null }
        assertEquals("ELIGIBLE_CHOSEN", placed().getAsJsonArray("bonuses")[0].asJsonObject["eligibilityType"].asString)
        assertEquals(payout.winGross, placed().getAsJsonObject("potentialPayoutDetails")["winGross"].asDouble, 0.001)
    }
}

/** The odd taps of the offer: their selections go on the combined slip. */
internal fun addToTheCombinedSlip(vararg odds: Pair<Int, Double>) {
    val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false))
    val added = CoroutineScope(Dispatchers.IO).async { for ((id, odd) in odds) slip.addBet(odd, id, 0, null, null) }
    awaitMain { added.isCompleted }
}

/** Opens the combined slip's link the way the shell does. */
internal fun openSlip(): ActivityController<SingleNavigationActivity> {
    val link = Uri.parse("ftnpl://ticket?kind=C")
    assertTrue(Navigation.resolveFragment(link) is JalvedorFragment)
    val intent = Navigation.resolveIntent(StubApp.app, link, null)!!
    assertEquals(SingleNavigationActivity::class.java.name, intent.component?.className)
    val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup()
    awaitMain { screen.get().shown<JalvedorFragment>() != null }
    return screen
}

/**
 * The header's slip type switched from AKO to a combination slip (LEG_COMBI), and 1/2 checked beside 2/2 in its
 * combinations' grid; gives the slip's view model.
 */
internal fun ComposeTestRule.makeACombinationSlip(screen: SingleNavigationActivity): JalvedorViewModel {
    val strings = GlobalContext.get().get<LocalisationManager>()
    fun type(name: String) = strings.formatWithValue(StringKey.BETSLIPCONTAINER_JALVEDOR_TYPE, name)
    awaitMain { onAllNodesWithText(type("AKO")).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(type("AKO")).performClick()
    awaitMain { onAllNodesWithText(type("LEG_COMBI")).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(type("LEG_COMBI")).performClick()
    val viewModel = screen.shown<JalvedorFragment>()!!.getViewModel<JalvedorViewModel>()
    awaitMain(describe = { "type=" + viewModel.currentJalvedor.value?.jalvedorType }) {
        viewModel.currentJalvedor.value?.stake?.combi != null
    }
    // the slip's list scrolled to the grid, whose checkboxes are in their systems' order
    onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("1/2"))
    onAllNodes(isToggleable() and hasAnySibling(hasText("1/2")))[0].performClick()
    return viewModel
}

/** The slip's footer: sends its bet. */
internal fun ComposeTestRule.sendTheSlip(screen: SingleNavigationActivity) {
    val viewModel = screen.shown<JalvedorFragment>()!!.getViewModel<JalvedorViewModel>()
    onNodeWithText((viewModel.state.value as JalvedorState.Content).footer!!.text).performClick()
}
