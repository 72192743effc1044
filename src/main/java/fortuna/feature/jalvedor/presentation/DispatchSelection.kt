/*
 * Callback that passes a selection button state unchanged to the view model's selection handler.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.SelectionButtonState

internal class DispatchSelection(
    private val viewModel: JalvedorViewModel,
) : (SelectionButtonState) -> Unit {
    override fun invoke(state: SelectionButtonState) {
        viewModel.onSelection(state)
    }
}
