/*
 * Callback that forwards a leg dropdown click to the view model, keeping the string and leg data
 * in the same order.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorLegData

internal class DispatchLegDropdownClicked(
    private val viewModel: JalvedorViewModel,
) : (String, JalvedorLegData) -> Unit {
    override fun invoke(
        leg: String,
        data: JalvedorLegData,
    ) {
        viewModel.onLegDropdownClicked(leg, data)
    }
}
