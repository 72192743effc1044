package fortuna.feature.jalvedorHistory.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import fortuna.core.jalvedor.ui.EarlyCashOutBottomSheetContent
import fortuna.feature.jalvedorHistory.presentation.EarlyCashOutState
import fortuna.feature.jalvedorHistory.presentation.earlycashout.EarlyCashOutViewModel
import melnotro.cashout.CashOutMessage
import melnotro.cashout.CashOutState2
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The early cash-out sheet of one ticket: its own view model (jalvedorHistoryModule's, made anew
 * each time the sheet opens) asks the offer again, cashes out, and hands the outcome on.
 */
@Composable
internal fun EarlyCashOutSheet(state: EarlyCashOutState.EarlyCashOut, onResult: (CashOutState2) -> Unit) {
    key(state.jalvedorNumberHashed) {
        val viewModel: EarlyCashOutViewModel =
            koinInject(parameters = { parametersOf(state.jalvedorNumberHashed, state.jalvedorDetail) })
        val cashOut by viewModel.state.collectAsState()
        EarlyCashOutBottomSheetContent(
            state = cashOut,
            onActionRequested = viewModel::handleAction,
            closeBottomSheet = { state.onDismiss().invoke() },
            onCashOutResult = onResult,
        )
    }
}

/** A cash-out's outcome as shown: the message, and the reason under it. */
internal fun CashOutMessage.text(): String = when (this) {
    is CashOutMessage.Failure -> listOfNotNull(message, reason).joinToString("\n")
    is CashOutMessage.Success -> message
    else -> ""
}
