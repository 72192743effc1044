/*
 * Forwards a bonus's definition id and bonus id to the eligible-click callback when clicked.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorBonus

private class EligibilityEligibleClickAction(
    private val onEligibleClicked: (String?, String?) -> Unit,
    private val jalvedorBonus: JalvedorBonus,
) : () -> Unit {
    override fun invoke() {
        // A null definition id is replaced by an empty string, although the callback accepts null.
        onEligibleClicked(jalvedorBonus.bonusDefinitionId.orEmpty(), jalvedorBonus.bonusId)
    }
}
