/*
 * Turns typed stake text into a combination stake for a fixed index, with its flag set to true,
 * and can prefer a pending value from the UI state.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.payment.CombinationStake

private class CombinationStateAmountChange(
    private val combinationChange: JalvedorViewModel.JalvedorUiState?,
    private val index: Int,
    private val onStakeChange: (CombinationStake) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The state's newStake is used only when the state is a system stake for this same index;
        // otherwise the text is parsed, so "2.5" gives 2.5 and "abc" gives 0.0.
        onStakeChange(
            CombinationStake(
                combinationChange
                    ?.takeIf { state -> state.isSystemStake && state.index == index }
                    ?.let { state -> state.newStake }
                    ?: it.toDoubleOrNull() ?: 0.0,
                index,
                true,
            ),
        )
    }
}
