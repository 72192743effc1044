package melnotro.betslipstate

import fortuna.core.jalvedor.ui.BonusActionState
import melnotro.jalvedor3.BonusResponse

/**
 * A bonus of the shop tab with the action it shows.
 */
data class ShopBonusData(
    val bonus: BonusResponse,
    val action: BonusActionState,
)
