/*
 * Forwards each odd click, with its params unchanged, to the view model's onOddClick handler.
 */
package cz.pelvalin.fortuna.view.prematch

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import melnotro.odds2.OddBetParams

internal class StakeSplitInternalOddClickRef(private val receiver: StakeSplitViewModel) : (OddBetParams) -> Unit {
    override fun invoke(params: OddBetParams) { receiver.onOddClick(params) }
}
