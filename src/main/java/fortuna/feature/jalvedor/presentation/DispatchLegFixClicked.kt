package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData

/**
 * Passes a leg's fix click and its jalvedor straight to the view model.
 */
internal class DispatchLegFixClicked(
    private val viewModel: JalvedorViewModel,
) : (JalvedorData, JalvedorLegData) -> Unit {
    override fun invoke(
        data: JalvedorData,
        leg: JalvedorLegData,
    ) {
        viewModel.onLegFixClicked(data, leg)
    }
}
