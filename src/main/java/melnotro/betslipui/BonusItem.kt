package melnotro.betslipui

import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.core.jalvedor.ui.BonusActionState
import fortuna.core.jalvedor.ui.BonusDetailActionType

/**
 * One bonus of the bonus section with its action; clicking it opens its detail.
 */
data class BonusItem(
    val id: String?,
    val key: String,
    val description: String,
    val subTitle: String,
    val action: BonusActionState,
    val eligibilityType: EligibilityType?,
    val onClicked: (String, BonusDetailActionType) -> Unit,
)
