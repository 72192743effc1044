/*
 * Reports the TOLERATE changes-handling choice to the odds-change callback each time it is
 * invoked.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.ChangesHandlingType

private class OddChangeToleratedAction(
    private val onOddChangeSelected: (ChangesHandlingType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOddChangeSelected(ChangesHandlingType.TOLERATE)
    }
}
