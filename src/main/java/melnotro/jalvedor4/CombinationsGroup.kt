package melnotro.jalvedor4

import melnotro.tabs.FortunaTextFieldState

/**
 * One system of the slip's combinations with its stakes and their input fields.
 */
data class CombinationsGroup(
    val title: String,
    val totalGroup: String,
    val groupSelected: Boolean,
    val index: Int,
    val combis: Int,
    val totalGroupStake: Double,
    val combisStake: Double,
    val onTotalStakeChange: FortunaTextFieldState,
    val onIndividualStakeChange: FortunaTextFieldState,
)
