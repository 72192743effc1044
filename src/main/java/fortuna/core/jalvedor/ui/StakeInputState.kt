package fortuna.core.jalvedor.ui

import fortuna.core.compose.ui.ods.ButtonState
import melnotro.tabs.FortunaCurrencyTextFieldState

/**
 * The stake section of the slip: the odds-change policy, the payment type and amount labels, the
 * stake field, the quick-stake buttons and the section's actions.
 */
data class StakeInputState(
    val oddChanges: OddValueChanges.State,
    val title: String,
    val subTitle: String,
    val totalType: String,
    val fortunaCurrencyTextFieldState: FortunaCurrencyTextFieldState,
    val buttons: List<ButtonState>,
    val onSelectionClicked: () -> Unit,
    val onDoneClicked: () -> Unit,
)
