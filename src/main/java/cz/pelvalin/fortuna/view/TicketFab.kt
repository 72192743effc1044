package cz.pelvalin.fortuna.view

import androidx.compose.runtime.Composable
import app.jalvedor.JalvedorFabState
import fortuna.core.jalvedor.ui.JalvedorFab

/**
 * The bet slip's floating button: the selection count, total odds, stake and potential win of the
 * tickets that hold selections. Nothing is shown while there is no such ticket.
 */
@Composable
fun TicketFab(
    tickets: JalvedorFabState?,
    onClick: () -> Unit,
) {
    tickets?.let { state ->
        JalvedorFab(data = state, onClick = { onClick() })
    }
}
