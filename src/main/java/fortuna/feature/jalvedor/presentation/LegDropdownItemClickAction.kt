/*
 * Captures the chosen dropdown item text and its leg, and passes both to the leg dropdown callback
 * on click.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorLegData

private class LegDropdownItemClickAction(
    private val onLegDropdownItemClicked: (String, JalvedorLegData) -> Unit,
    private val item: String,
    private val leg: JalvedorLegData,
) : () -> Unit {
    override fun invoke() {
        onLegDropdownItemClicked(item, leg)
    }
}
