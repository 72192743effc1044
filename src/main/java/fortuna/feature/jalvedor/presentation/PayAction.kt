package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData

internal class PayAction(
    private val isOtp: Boolean,
    private val viewModel: JalvedorViewModel,
    private val stake: Double,
    private val jalvedorData: JalvedorData,
) : () -> Unit {
    /**
     * OTP pays the stake directly. Otherwise the jalvedor is added with defaults and the stake goes
     * unused.
     */
    override fun invoke() {
        if (isOtp) viewModel.payWithOtp(stake)
        else viewModel.addSelectionWithDefaults(jalvedorData, false)
    }
}
