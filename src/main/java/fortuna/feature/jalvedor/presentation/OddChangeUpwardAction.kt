/*
 * Reports the UPWARD changes-handling choice to the odds-change callback when invoked.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.ChangesHandlingType

private class OddChangeUpwardAction(
    private val onOddChangeSelected: (ChangesHandlingType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOddChangeSelected(ChangesHandlingType.UPWARD)
    }
}
