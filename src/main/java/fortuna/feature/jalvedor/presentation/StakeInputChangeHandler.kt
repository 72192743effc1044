/*
 * Pairs the raw stake text with the result of mapper.validateSettingsInput, builds a StakeAmount
 * from the two, and hands it to the amount callback.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.stake.StakeAmount

private class StakeInputChangeHandler(
    private val onAmountChanged: (StakeAmount) -> Unit,
    private val mapper: JalvedorStateMapper,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onAmountChanged(StakeAmount(it, mapper.validateSettingsInput(it)))
    }
}
