package fortuna.core.compose.ui.ods

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import melnotro.selection.SelectionItemState

/**
 * Nothing here ties isFiltered to filterCount, so callers must keep them consistent.
 * Here title heads the sheet, while the button shows the first checked item's title.
 */
data class SelectionButtonState(
    val title: String = "",
    val enabled: Boolean = true,
    val items: ImmutableList<SelectionItemState> = persistentListOf(),
    val isFiltered: Boolean = false,
    val filterCount: Int = 0,
    val onClicked: () -> Unit = {}
)
