/*
 * Wraps a no-argument stake-split callback and calls it on each invoke.
 */
package fortuna.feature.prematch.ui

internal class PrematchDetailCardOnStakeSplitClick(
    private val onStakeSplitClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onStakeSplitClick()
}
