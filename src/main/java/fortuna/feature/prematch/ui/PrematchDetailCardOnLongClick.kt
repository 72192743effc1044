/*
 * Forwards a long-pressed odd's OddBetParams to the card state's onLongClick handler.
 */
package fortuna.feature.prematch.ui

import melnotro.odds2.OddBetParams

internal class PrematchDetailCardOnLongClick(
    private val card: PrematchCardState
) : (OddBetParams) -> Unit {
    override fun invoke(it: OddBetParams) { card.onLongClick(it) }
}
