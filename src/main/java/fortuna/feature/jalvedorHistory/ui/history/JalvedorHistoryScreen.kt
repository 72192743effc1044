package fortuna.feature.jalvedorHistory.ui.history

import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.dp
import app.dialog.ResultCallback
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import fortuna.core.compose.ui.ods.Button
import fortuna.core.compose.ui.ods.ButtonState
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
import melnotro.localisation.LocalisationManager
import melnotro.theme.Theme
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The bet detail: its sections in the order the view model gives them, a progress while it
 * loads, the message of a failed load. The bottom sheet is the detail fragment's. Its buttons
 * recreate the ticket: its selections go on the slip (ModuleNavigation.copyTicket). An open
 * ticket's early cash-out section holds the offer with the cash-out sheet's content.
 */
@Composable
fun JalvedorHistoryScreen(
    bottomSheet: ResultCallback<Any>,
    viewModel: JalvedorHistoryDetailViewModel,
) {
    val state by viewModel.state.collectAsState()
    Box(modifier = Modifier.fillMaxSize().background(Theme.fegColors.background)) {
        when (val current = state) {
            is JalvedorHistoryState.Data -> {
                val number = current.items.filterIsInstance<JalvedorHistoryItem2.Header2>().firstOrNull()?.number.orEmpty()
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(current.items) { item -> JalvedorHistoryItem(item, number, viewModel.hashedNumber) }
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
private fun JalvedorHistoryItem(item: JalvedorHistoryItem2, number: String, hashedNumber: String) {
    when (item) {
        is JalvedorHistoryItem2.Header2 -> Text(
            text = item.number,
            color = Theme.fegColors.textPrimary,
            style = Theme.typography.h2,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        is JalvedorHistoryItem2.Buttons -> if (number.isNotBlank()) {
            val navigation = koinInject<ModuleNavigation>()
            Button(
                state = ButtonState(koinInject<LocalisationManager>().get(StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RECREATE), null) {
                    navigation.copyTicket(number)
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
        is JalvedorHistoryItem2.EarlyCashout -> if (number.isNotBlank()) EarlyCashOutSection(number, hashedNumber)
        else -> Unit
    }
}

/**
 * The offer as the early cash-out's view model asks it again (GetJalvedorDetailUseCase): shown once
 * the ticket has one, then the outcome of cashing out; a ticket without an offer shows nothing.
 */
@Composable
private fun EarlyCashOutSection(number: String, hashedNumber: String) {
    val cashOut: EarlyCashOutViewModel =
        koinInject(parameters = { parametersOf(hashedNumber, JalvedorDetail(hashedNumber, number, null, null, null)) })
    val messages: CashOutMessageMapper = koinInject()
    val state by cashOut.state.collectAsState()
    var offered by remember { mutableStateOf(false) }
    var closed by remember { mutableStateOf(false) }
    LaunchedEffect(cashOut) { cashOut.refresh() }
    val current = state
    if (current is CashOutState2.Data && current.data.earlyCashOutSellingPrice != null) offered = true
    when {
        !offered || closed -> Unit
        current is CashOutState2.Data -> EarlyCashOutBottomSheetContent(
            state = current,
            onActionRequested = cashOut::handleAction,
            closeBottomSheet = { closed = true },
            onCashOutResult = {},
        )
        else -> messages.toMessage(current)?.let {
            Text(text = it.text(), color = Theme.fegColors.textPrimary, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}
