/*
 * Function object that forwards each stake change callback unchanged to updateStake.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.ui.StakeChangeCallback

class UpdateStakeCallback(
    private val model: JalvedorViewModel,
) : (StakeChangeCallback) -> Unit {
    override fun invoke(p1: StakeChangeCallback) {
        model.updateStake(p1)
    }
}
