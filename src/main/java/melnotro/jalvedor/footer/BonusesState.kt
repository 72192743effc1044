package melnotro.jalvedor.footer

import melnotro.betslipui.BonusItem

/**
 * The bonus section of the slip: its title, its tabs, the bonuses of the selected tab, how many
 * bonuses there are in all, and whether the section is loading.
 */
data class BonusesState(
    val description: String,
    val isLoading: Boolean,
    val tabs: List<BonusTabState>,
    val bonuses: List<BonusItem>,
    val count: Int,
    val onBonusesClicked: (Boolean) -> Unit,
)
