package cz.pelvalin.fortuna.view.prematch

import melnotro.odds2.OddBetParams

/** Odd callback that ignores the clicked odd. */
internal object StakeSplitContentNoOpFirst : (OddBetParams) -> Unit {
    /**
     * Lets the content take a click handler while doing nothing.
     */
    override fun invoke(p1: OddBetParams) = Unit
}
