package melnotro.jalvedor.footer

import fortuna.core.jalvedor.ui.BonusTab

/**
 * One tab of the bonus section; selecting it reports its tab.
 */
data class BonusTabState(
    val tab: BonusTab,
    val isSelected: Boolean,
    val onSelected: (BonusTab) -> Unit,
)
