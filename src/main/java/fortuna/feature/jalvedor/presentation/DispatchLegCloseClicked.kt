/*
 * Callback that passes a clicked leg's data unchanged to the view model's close handler.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorLegData

internal class DispatchLegCloseClicked(
    private val viewModel: JalvedorViewModel,
) : (JalvedorLegData) -> Unit {
    override fun invoke(data: JalvedorLegData) {
        viewModel.onLegCloseClicked(data)
    }
}
