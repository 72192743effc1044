package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData

internal class FooterActionLambda(
    private val branchModeSelected: Boolean,
    private val viewModel: JalvedorViewModel,
    private val jalvedor: JalvedorData,
    private val stake: Double,
    private val isOtp: Boolean,
) : () -> Unit {
    /**
     * Branch mode only finishes the selection. Otherwise odds are refreshed using the captured
     * jalvedor and stake.
     */
    override fun invoke() {
        if (branchModeSelected) viewModel.finishSelection()
        else viewModel.updateOddsForSelection(jalvedor, stake, isOtp)
    }
}
