/*
 * Function object that reports a buy click for the bonus captured at construction.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusDetailActionType
import melnotro.jalvedor3.BonusResponse

class BonusDataActionState(
    private val bonus: BonusResponse,
    private val model: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        // A missing definition ID or system name is sent as an empty string, so the model never
        // receives null here.
        model.onBonusClicked(
            bonusId = bonus.bonusDefinitionId.orEmpty(),
            bonusSystemName = bonus.systemName.orEmpty(),
            bonusDetailActionType = BonusDetailActionType.BUY,
        )
    }
}
