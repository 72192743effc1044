package fortuna.feature.jalvedor

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.ui.JalvedorLegState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.jalvedor.presentation.JalvedorDialogState
import fortuna.feature.jalvedor.presentation.JalvedorScreenState
import fortuna.feature.jalvedor.presentation.JalvedorState
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import fortuna.feature.jalvedor.ui.JalvedorResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import melnotro.jalvedor3.SendingState
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain

/**
 * G3, the combined slip through its view model as the app's Koin builds it (getCombinedJalvedorModule, started by
 * FortunaApplication): with two selections on the combined slip, the stake typed into the view model's stake field
 * shows the total odds and the potential win, and its footer places the ticket (the stake leaves the balance); a
 * stake over the balance brings the server's refusal into the view model's result sheet.
 */
@RunWith(AppTestRunner::class)
class CombinedSlipViewModelTest : StubAppTest() {

    @Before
    fun start() {
        StubApp.launch()
        StubApp.login()
    }

    private fun balance(): Double =
        ((backend.state["account.users"] as Map<*, *>)["tester"] as com.google.gson.JsonObject)
            .getAsJsonObject("overview")["balance"].asDouble

    /** The two odd taps of the offer put their selections on the combined slip. */
    private fun twoSelections(viewModel: JalvedorViewModel) {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false))
        // the taps come once the slip has loaded, as a user's do
        awaitMain { viewModel.content() != null }
        val added = CoroutineScope(Dispatchers.IO).async {
            slip.addBet(1.85, 100101, 0, null, null)
            slip.addBet(1.95, 100301, 0, null, null)
        }
        awaitMain { added.isCompleted }
    }

    private fun JalvedorViewModel.content(): JalvedorState.Content? = state.value as? JalvedorState.Content

    private fun JalvedorViewModel.financialRow(key: StringKey): String? {
        val title = GlobalContext.get().get<LocalisationManager>().get(key)
        return content()?.items?.filterIsInstance<JalvedorScreenState.FinancialsItem>()?.singleOrNull()
            ?.financialSummary?.rows?.firstOrNull { it.title == title }?.value
    }

    @Test
    fun theStakeShowsTheOddsAndTheWinAndTheFooterPlacesTheTicket() {
        val viewModel = GlobalContext.get().get<JalvedorViewModel>()
        val before = balance()
        twoSelections(viewModel)
        // the stake goes on the slip once the view model shows both legs
        awaitMain { viewModel.content()?.items?.filterIsInstance<JalvedorScreenState.LegItem>()?.size == 2 }

        viewModel.onAmountChanged("20")
        viewModel.onTapOutside("20")
        val numbers = GlobalContext.get().get<NumberFormatter>()
        // the server gives the total odds to two places and the win on them at the net stake (20 less the 12 % fee)
        val odds = Math.round(1.85 * 1.95 * 100) / 100.0
        val totalOdds = numbers.formatDecimal(odds, FractionDigits.TWO, false)
        val win = numbers.formatDecimal(20 * 0.88 * odds, FractionDigits.TWO, false)
        awaitMain {
            viewModel.financialRow(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_TOTAL_ODD) == totalOdds &&
                viewModel.financialRow(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_WINNING)?.startsWith(win) == true
        }

        viewModel.content()!!.footer!!.onClicked()
        awaitMain { runBlocking { viewModel.ticketState.first() }?.state == SendingState.STATE_ACCEPTED }
        assertEquals(before - 20.0, balance(), 0.001)
        awaitMain { (viewModel.dialog.value as? JalvedorDialogState.Result)?.state is JalvedorResultState.SuccessState }
    }

    @Test
    fun aStakeOverTheBalanceShowsTheServersRefusal() {
        val viewModel = GlobalContext.get().get<JalvedorViewModel>()
        val before = balance()
        twoSelections(viewModel)
        awaitMain { viewModel.content()?.items?.filterIsInstance<JalvedorScreenState.LegItem>()?.size == 2 }
        val stake = (before + 1).toString()
        viewModel.onAmountChanged(stake)
        viewModel.onTapOutside(stake)
        awaitMain { viewModel.content()?.footer != null && viewModel.handledJalvedor.value?.stake?.stakeTotal == before + 1 }

        viewModel.content()!!.footer!!.onClicked()
        val refusal = GlobalContext.get().get<LocalisationManager>().get("ticket.cb.messages.status_INSUFFICIENT_BALANCE")
        awaitMain { ((viewModel.dialog.value as? JalvedorDialogState.Result)?.state as? JalvedorResultState.ErrorState)?.snackbar == refusal }
        assertEquals(before, balance(), 0.001)
    }

    /**
     * G3: in a combination slip of three legs, a leg's fix (its dropdown's option) moves it to the fixed group "T",
     * which stands in every combination: the slip's systems are then made of the two other legs; fixed, it goes back.
     */
    @Test
    fun aFixedLegLeavesTheSystemsToTheOtherLegs() {
        val viewModel = GlobalContext.get().get<JalvedorViewModel>()
        twoSelections(viewModel)
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false))
        val added = CoroutineScope(Dispatchers.IO).async { slip.addBet(1.70, 100201, 0, null, null) }
        awaitMain { added.isCompleted }
        val legCombi = GlobalContext.get().get<LocalisationManager>()
            .formatWithValue(StringKey.BETSLIPCONTAINER_JALVEDOR_TYPE, JalvedorType.LEG_COMBI.name)
        awaitMain { viewModel.content()?.header?.selectionButtonState?.items?.any { it.title == legCombi } == true }
        viewModel.content()!!.header.selectionButtonState!!.items.first { it.title == legCombi }.onClicked()
        awaitMain { viewModel.handledJalvedor.value?.stake?.combi?.systems?.size == 3 }

        val fix = { viewModel.content()?.items?.filterIsInstance<JalvedorScreenState.LegItem>()
            ?.firstNotNullOfOrNull { it.state.dropDownState as? JalvedorLegState.DropDownState.FixOption } }
        awaitMain { fix() != null }
        fix()!!.onFix()
        awaitMain { viewModel.handledJalvedor.value?.stake?.combi?.systems?.size == 2 }
        val jalvedor = viewModel.handledJalvedor.value!!
        assertEquals(listOf("T", "B", "C"), jalvedor.legs!!.map { it.groupName })
        assertEquals(true, jalvedor.groups!!["T"]!!.banker)

        // fixed, its fix takes it back to the last but one of the groups a leg may take (A, B, C, T)
        awaitMain { fix()?.fixed == true }
        fix()!!.onFix()
        awaitMain { viewModel.handledJalvedor.value?.legs?.first()?.groupName == "C" }
        assertEquals(3, viewModel.handledJalvedor.value!!.stake!!.combi!!.systems.size)
    }
}
