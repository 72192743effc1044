/*
 * Function object whose invoke passes through a private helper, which hands the selection state to
 * onSelection as a named argument.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.SelectionButtonState

class SelectionChangedCallback(
    private val model: JalvedorViewModel,
) : (SelectionButtonState) -> Unit {
    private fun onSelectionChanged(selection: SelectionButtonState) {
        model.onSelection(state = selection)
    }

    override operator fun invoke(p1: SelectionButtonState) {
        onSelectionChanged(selection = p1)
    }
}
