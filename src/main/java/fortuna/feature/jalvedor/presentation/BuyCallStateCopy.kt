/*
 * Copies each bonus entry, keeping its response and setting the copy's second constructor field to
 * state.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.JalvedorAction
import melnotro.jalvedor4.Shop58BonusesData

internal class BuyCallStateCopy(
    private val state: JalvedorAction
) : (Shop58BonusesData) -> Shop58BonusesData {
    override fun invoke(p1: Shop58BonusesData): Shop58BonusesData =
        p1.copy(p1.shop58BonusesDataResponse, state)
}
