/*
 * Renders one ticket's detail from two view-model flows. The state gives the ordered list of
 * sections, and the raw detail response supplies each section's content. The ticket number is
 * taken from the first Header2 item and passed to every section; the recreate button and the
 * cash-out section are skipped while it is blank. Formatter, localisation and currency parser come
 * from Koin. Sections that read the detail draw nothing until it has loaded.
 */
package fortuna.feature.jalvedorHistory.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.ResultCallback
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import fortuna.core.compose.ui.ods.Button
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency
import fortuna.core.jalvedor.data.FinancialSummary
import fortuna.core.jalvedor.data.FinancialSummaryRowData
import fortuna.core.jalvedor.ui.FinancialSummaryTextRow
import fortuna.core.jalvedor.ui.JalvedorFinancialSummary
import fortuna.core.jalvedorHistory.data.JalvedorDetailLegDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailResponseDto
import fortuna.core.jalvedorHistory.data.usecase.UpdateJalvedorHistory
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.jalvedor.ui.EarlyCashOutBottomSheetContent
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.jalvedorHistory.presentation.earlycashout.EarlyCashOutViewModel
import fortuna.feature.jalvedorHistory.presentation.history.JalvedorHistoryDetailViewModel
import fortuna.feature.jalvedorHistory.presentation.history.JalvedorHistoryItem2
import fortuna.feature.jalvedorHistory.presentation.history.JalvedorHistoryState
import fortuna.feature.jalvedorHistory.ui.text
import melnotro.betslipdetail.JalvedorDetail
import melnotro.cashout.CashOutMessageMapper
import melnotro.cashout.CashOutState2
import melnotro.jalvedor.JalvedorHistoryFormatter
import melnotro.localisation.LocalisationManager
import melnotro.theme.Theme
import org.koin.compose.koinInject
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * The bet detail: its sections in the order the view model gives them, a progress while it
 * loads, the message of a failed load. The bottom sheet is the detail fragment's. Its buttons
 * recreate the ticket: its selections go on the slip (ModuleNavigation.copyTicket). An open
 * ticket's early cash-out section holds the offer with the cash-out sheet's content. The legs,
 * bonuses, sums, system breakdown and ticket info are drawn from the loaded detail.
 */
@Composable
fun JalvedorHistoryScreen(
    bottomSheet: ResultCallback<Any>,
    viewModel: JalvedorHistoryDetailViewModel,
) {
    // State and detail are separate flows, so a Data state can be drawn before the detail arrives,
    // leaving the detail-backed sections empty until it does.
    val state by viewModel.state.collectAsState()
    val detail by viewModel.detail.collectAsState()
    Box(modifier = Modifier.fillMaxSize().background(Theme.fegColors.background)) {
        when (val current = state) {
            is JalvedorHistoryState.Data -> {
                // Only the first Header2 counts. With none the number is empty, so a list without
                // a header shows neither the recreate button nor the cash-out section.
                val number = current.items.filterIsInstance<JalvedorHistoryItem2.Header2>().firstOrNull()?.number.orEmpty()
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(current.items) { item -> JalvedorHistoryItem(item, number, viewModel.hashedNumber, detail) }
                }
            }
            is JalvedorHistoryState.Error -> Text(
                text = current.message,
                color = Theme.fegColors.textPrimary,
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
            )
            else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun JalvedorHistoryItem(item: JalvedorHistoryItem2, number: String, hashedNumber: String, detail: JalvedorDetailResponseDto?) {
    // Each section type has one branch. The branches that read the detail draw nothing while it is
    // null.
    when (item) {
        is JalvedorHistoryItem2.Header2 -> Text(
            text = item.number,
            color = Theme.fegColors.textPrimary,
            style = Theme.typography.h2,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        is JalvedorHistoryItem2.Buttons -> if (number.isNotBlank()) {
            // The tap passes the plain ticket number, not the hashed one, to copyTicket.
            val navigation = koinInject<ModuleNavigation>()
            Button(
                state = ButtonState(koinInject<LocalisationManager>().get(StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RECREATE), null) {
                    navigation.copyTicket(number)
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
        is JalvedorHistoryItem2.EarlyCashout -> if (number.isNotBlank() && detail != null) EarlyCashOutSection(number, hashedNumber, detail)
        is JalvedorHistoryItem2.Leg2 -> Column { detail?.let { DetailLegs(it) } }
        is JalvedorHistoryItem2.Bonuses -> Column { detail?.let { DetailBonuses(it) } }
        is JalvedorHistoryItem2.Financials2 -> detail?.let { DetailFinancials(it) }
        is JalvedorHistoryItem2.SystemTicketBreakdown -> Column { detail?.let { DetailBreakdown(it) } }
        is JalvedorHistoryItem2.TicketInfo -> Column { detail?.let { DetailTicketInfo(it) } }
        // nothing in the detail's model or its API deletes a ticket
        is JalvedorHistoryItem2.Delete -> Unit
    }
}

/**
 * A null currency field gives Currency.DEFAULT; otherwise the parser's result is used.
 */
private fun JalvedorDetailResponseDto.currency(parser: CurrencyParser): Currency = currency?.let { parser.parse(it) } ?: Currency.DEFAULT

/** The ticket's legs, its groups' legs after them: sport and competition, match, market and selection, odds. */
@Composable
private fun DetailLegs(detail: JalvedorDetailResponseDto) {
    // Top-level legs come first, then every group's legs in group order, with null lists counted
    // as empty. Without oddsPlaced the odds column shows an empty string.
    val format = koinInject<JalvedorHistoryFormatter>()
    (detail.legs.orEmpty() + detail.groups.orEmpty().flatMap { it.legs.orEmpty() }).forEach { leg -> DetailLeg(leg, leg.oddsPlaced?.let { format.formatOdds(it) }.orEmpty()) }
}

@Composable
private fun DetailLeg(leg: JalvedorDetailLegDto, odds: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Nulls are dropped before joining. Sport "Football" with no tournament gives "Football"
        // with no dash, and both null give an empty line. Market and selection below follow the
        // same rule with ": ".
        Text(text = listOfNotNull(leg.sportName, leg.tournamentName).joinToString(" - "), color = Theme.fegColors.textSecondary, style = Theme.typography.labelSmall)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = leg.fixtureName.orEmpty(), color = Theme.fegColors.textPrimary, style = Theme.typography.body1, modifier = Modifier.weight(1f))
            Text(text = odds, color = Theme.fegColors.textPrimary, style = Theme.typography.body1, fontWeight = FontWeight.Bold)
        }
        Text(text = listOfNotNull(leg.marketName, leg.selectionName).joinToString(": "), color = Theme.fegColors.textSecondary, style = Theme.typography.body2)
    }
}

/** The ticket's bonuses, each with its value (an amount, else a share); none, no section. */
@Composable
private fun DetailBonuses(detail: JalvedorDetailResponseDto) {
    // The return inside ifEmpty leaves the composable early, so null or empty bonuses draw no
    // title either.
    val bonuses = detail.bonuses.orEmpty().ifEmpty { return }
    val strings = koinInject<LocalisationManager>()
    val format = koinInject<JalvedorHistoryFormatter>()
    val currency = detail.currency(koinInject())
    Text(text = strings.get(StringKey.COMBINED_BETSLIPS_BONUSES_TITLE), color = Theme.fegColors.textPrimary, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp, 8.dp))
    bonuses.forEach { bonus ->
        val value = bonus.bonusValue?.let { format.formatCurrency(it, currency) } ?: bonus.bonusPercentage?.let { "${format.formatOdds(it)} %" }
        FinancialSummaryTextRow(FinancialSummaryRowData(bonus.name.orEmpty(), value.orEmpty(), true))
    }
}

/** Stake, total odds, possible win, and the win of a settled ticket. */
@Composable
private fun DetailFinancials(detail: JalvedorDetailResponseDto) {
    val strings = koinInject<LocalisationManager>()
    val format = koinInject<JalvedorHistoryFormatter>()
    val currency = detail.currency(koinInject())
    // row returns null for a null value, and listOfNotNull drops it, so a field missing from the
    // detail removes its row.
    fun row(key: StringKey, value: String?, contrast: Boolean = false) =
        value?.let { FinancialSummaryRowData(strings.get(key), it, true, contrast) }
    // Rows keep this order: stake total, total odds, potential win, win. Only the win passes true
    // as the fourth argument, the flag the slip screen's toSummary fills from a row's bold.
    JalvedorFinancialSummary(
        FinancialSummary(
            rows = listOfNotNull(
                row(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_STAKE_TOTAL, detail.stakeStakeTotal?.let { format.formatCurrency(it, currency) }),
                row(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_TOTAL_ODD, detail.oddsTotal?.let { format.formatOdds(it) }),
                row(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_POTENTIAL, detail.potentialWinning?.let { format.formatCurrency(it, currency) }),
                row(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_WINNING, detail.payoutDetailsWinning?.let { format.formatCurrency(it, currency) }, true),
            ),
        ),
    )
}

/** A system ticket's wins by the number of its errors; another ticket has none. */
@Composable
private fun DetailBreakdown(detail: JalvedorDetailResponseDto) {
    // Empty or null rosterErrors leaves early, so a ticket that is not a system ticket draws
    // nothing here.
    val errors = detail.rosterErrors.orEmpty().ifEmpty { return }
    val strings = koinInject<LocalisationManager>()
    val format = koinInject<JalvedorHistoryFormatter>()
    val currency = detail.currency(koinInject())
    errors.forEach { error ->
        val wins = listOfNotNull(error.winningFrom, error.winningTo).joinToString(" - ") { format.formatCurrency(it, currency) }
        // The label is the localised errors text, a space and the count, with a missing count
        // shown as 0.
        FinancialSummaryTextRow(FinancialSummaryRowData("${strings.get(StringKey.BETSLIPCONTAINER_ERRORS)} ${error.numOfErrors ?: 0}", wins, true))
    }
}

/** The ticket's number and placement time. */
@Composable
private fun DetailTicketInfo(detail: JalvedorDetailResponseDto) {
    val strings = koinInject<LocalisationManager>()
    val format = koinInject<JalvedorHistoryFormatter>()
    // The number row needs a non-null number, and the time row needs the formatter to return
    // non-null.
    detail.number?.let { FinancialSummaryTextRow(FinancialSummaryRowData(strings.get(StringKey.JALVEDOR_HISTORY_TICKET_NUMBER), it, true)) }
    format.formatPlacementTime(detail.placementDetailsTime)?.let {
        FinancialSummaryTextRow(FinancialSummaryRowData(strings.get(StringKey.TICKET_ARENA_FILTER_PLACEMENT_TIME), it, true))
    }
}

/**
 * The loaded detail's offer, which the early cash-out's view model asks again (GetJalvedorDetailUseCase):
 * shown once the ticket has one, then the outcome of cashing out; a ticket without an offer shows nothing.
 * A ticket cashed out here is asked again for the history list's card, as the list's own cash-out does.
 */
@Composable
private fun EarlyCashOutSection(number: String, hashedNumber: String, detail: JalvedorDetailResponseDto) {
    // The view model receives the hashed number and a JalvedorDetail built from the plain number,
    // the currency, and the loaded selling price and status.
    val currency = detail.currency(koinInject())
    val cashOut: EarlyCashOutViewModel =
        koinInject(parameters = { parametersOf(hashedNumber, JalvedorDetail(hashedNumber, number, currency, detail.earlyCashOutSellingPrice, detail.earlyCashOutSellingStatus)) })
    val messages: CashOutMessageMapper = koinInject()
    val state by cashOut.state.collectAsState()
    // Both flags are remembered for as long as this section stays composed. offered turns true
    // once any Data state has a selling price and is never reset. closed is set by the sheet
    // content's close action and hides the section from then on.
    var offered by remember { mutableStateOf(false) }
    var closed by remember { mutableStateOf(false) }
    // Keyed on cashOut, so refresh runs once for each view model instance.
    LaunchedEffect(cashOut) { cashOut.refresh() }
    val current = state
    val updateHistory: UpdateJalvedorHistory = koinInject(parameters = { parametersOf(FilterType.DEFAULT_FILTER) })
    // the card is asked in the process's scope: the user may leave the detail before the answer comes
    LaunchedEffect(current) {
        // Keyed on the state, so each new Success value launches one history update with that
        // state's ticket number, under the default filter type.
        if (current is CashOutState2.Success) ProcessLifecycleOwner.get().lifecycleScope.launch { updateHistory(current.jalvedorNumber) }
    }
    // For example, a first Data with a null price leaves the section hidden. Once a Data with a
    // price arrives, the section stays shown even if a later Data has none.
    if (current is CashOutState2.Data && current.data.earlyCashOutSellingPrice != null) offered = true
    // Nothing shows before an offer or after closing. A Data state shows the sheet content inline
    // and ignores its result callback. Any other state shows the mapper's message, or nothing when
    // the mapper returns null.
    when {
        !offered || closed -> Unit
        current is CashOutState2.Data -> EarlyCashOutBottomSheetContent(
            state = current,
            onActionRequested = cashOut::handleAction,
            closeBottomSheet = { closed = true },
            onCashOutResult = {},
        )
        else -> messages.toMessage(current)?.let {
            // The message comes from CashOutMessage.text, so a failure shows its reason on a
            // second line.
            Text(text = it.text(), color = Theme.fegColors.textPrimary, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}
