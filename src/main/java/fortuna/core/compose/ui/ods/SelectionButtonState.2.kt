package fortuna.core.compose.ui.ods

import melnotro.selection.SelectionItemState

/**
 * Here title heads the sheet, while the button shows the first checked item's title.
 */
data class SelectionButtonState(
    val title: String,
    val enabled: Boolean,
    val items: List<SelectionItemState>,
    val filtered: Boolean,
    val filterCount: Int,
    val onClicked: () -> Unit
)
