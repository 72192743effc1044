/*
 * Function object that reports a tap outside, with the stake amount's value read on each call
 * rather than at construction.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor4.StakeData

class StakeTapOutsideAction(
    private val model: JalvedorViewModel,
    private val stakeData: StakeData,
) : () -> Unit {
    override fun invoke() {
        model.onTapOutside(amount = stakeData.amount.value)
    }
}
