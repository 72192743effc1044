/*
 * Exposes the view model's onToggleInfo as a no-argument function value for callbacks.
 */
package cz.pelvalin.fortuna.view.prematch

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel

internal class StakeSplitInternalToggleInfoRef(private val receiver: StakeSplitViewModel) : () -> Unit {
    override fun invoke() { receiver.onToggleInfo() }
}
