/*
 * Binds one selection button state to a callback and forwards that same state on every click.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.SelectionButtonState

private class HeaderSelectionClickAction(
    private val onSelection: (SelectionButtonState) -> Unit,
    private val selection: SelectionButtonState,
) : () -> Unit {
    override fun invoke() {
        onSelection(selection)
    }
}
