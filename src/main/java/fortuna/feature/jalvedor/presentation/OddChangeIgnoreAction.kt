/*
 * Reports the IGNORE changes-handling choice to the odds-change callback when invoked.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.ChangesHandlingType

private class OddChangeIgnoreAction(
    private val onOddChangeSelected: (ChangesHandlingType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOddChangeSelected(ChangesHandlingType.IGNORE)
    }
}
