/*
 * One selectable row: its title, its radio button state and its tap callback.
 */
package melnotro.selection

import melnotro.tabs.FortunaRadioButtonState

data class SelectionItemState(
    val title: String,
    val radioButtonState: FortunaRadioButtonState,
    val onClicked: () -> Unit,
)
