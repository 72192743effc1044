/*
 * Forwards a clicked odd's OddBetParams to the card state's onClick handler.
 */
package fortuna.feature.prematch.ui

import melnotro.odds2.OddBetParams

internal class PrematchDetailCardOnClick(
    private val card: PrematchCardState
) : (OddBetParams) -> Unit {
    override fun invoke(it: OddBetParams) { card.onClick(it) }
}
