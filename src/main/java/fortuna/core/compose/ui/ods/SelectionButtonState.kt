package fortuna.core.compose.ui.ods

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Nothing here ties isFiltered to filterCount, so callers must keep them consistent.
 */
data class SelectionButtonState(
    val title: String = "",
    val enabled: Boolean = true,
    val items: ImmutableList<DropdownSelector.DropdownItem> = persistentListOf(),
    val isFiltered: Boolean = false,
    val filterCount: Int = 0,
    val onClicked: () -> Unit = {}
)
