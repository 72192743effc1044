/*
 * Mirrors the combination variant, turning typed text into a stake for a fixed index, but with its
 * flag set to false.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.payment.CombinationStake

private class SystemStateAmountChange(
    private val combinationChange: JalvedorViewModel.JalvedorUiState?,
    private val index: Int,
    private val onStakeChange: (CombinationStake) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The pending newStake is used only when the state is not a system stake and its index
        // matches; otherwise the text is parsed, so "3" gives 3.0 and "" gives 0.0.
        onStakeChange(
            CombinationStake(
                combinationChange
                    ?.takeIf { state -> !state.isSystemStake && state.index == index }
                    ?.let { state -> state.newStake }
                    ?: it.toDoubleOrNull() ?: 0.0,
                index,
                false,
            ),
        )
    }
}
