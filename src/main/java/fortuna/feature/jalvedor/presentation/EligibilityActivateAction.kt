/*
 * Sends a bonus's definition id and bonus id to the activate callback on each invoke.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorBonus

private class EligibilityActivateAction(
    private val onActivateClicked: (String, String?) -> Unit,
    private val jalvedorBonus: JalvedorBonus,
) : () -> Unit {
    override fun invoke() {
        // A null definition id is sent as an empty string, because the callback's first parameter
        // is non-null.
        onActivateClicked(
            jalvedorBonus.bonusDefinitionId.orEmpty(),
            jalvedorBonus.bonusId,
        )
    }
}
