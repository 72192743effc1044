/*
 * Wraps a no-argument callback so each invoke simply forwards to it.
 */
package fortuna.feature.jalvedor.presentation

private class BonusDetailClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
