package cz.pelvalin.fortuna.view.prematch

import melnotro.odds2.OddBetParams

/** Odd callback that ignores the long-clicked odd. */
internal object StakeSplitContentNoOpSecond : (OddBetParams) -> Unit {
    /**
     * Lets the content take a long-click handler while doing nothing.
     */
    override fun invoke(p1: OddBetParams) = Unit
}
