/*
 * Wraps a no-argument selection callback and forwards each invoke to it.
 */
package fortuna.feature.jalvedor.presentation

private class StakeInputSelectionAction(
    private val onSelectionClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelectionClicked()
    }
}
