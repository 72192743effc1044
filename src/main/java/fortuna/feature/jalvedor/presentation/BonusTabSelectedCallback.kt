/*
 * Function object that forwards each selected bonus tab unchanged to selectBonusTab.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusTab

class BonusTabSelectedCallback(
    private val model: JalvedorViewModel,
) : (BonusTab) -> Unit {
    override fun invoke(p1: BonusTab) {
        model.selectBonusTab(p1)
    }
}
