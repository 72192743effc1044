/*
 * Function object that sends the captured stake's amount value to onTapOutside, reading the value
 * on each call.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor4.StakeData

class StakeTapOutsideAction2(
    private val model: JalvedorViewModel,
    private val stakeData: StakeData,
) : () -> Unit {
    override fun invoke() {
        model.onTapOutside(amount = stakeData.amount.value)
    }
}
