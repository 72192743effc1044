package melnotro.jalvedor4

import fortuna.core.compose.ui.ods.FtnIconButton
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.feature.jalvedor.presentation.LegVisibilityMode

/**
 * The slip's header: the type selection (shown unless hidden) and the settings, expand and delete
 * buttons. Each defaulted button gets its own State object, so defaults never share an instance.
 */
data class HeaderState(
    val selectionVisible: Boolean = true,
    val selectionButtonState: SelectionButtonState? = null,
    val legVisibilityMode: LegVisibilityMode,
    val settings: FtnIconButton.State = FtnIconButton.State(),
    val expand: FtnIconButton.State = FtnIconButton.State(),
    val delete: FtnIconButton.State = FtnIconButton.State(),
)
