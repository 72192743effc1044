/*
 * Callback that passes a new page index to setSelectedTab.
 */
package fortuna.feature.jalvedor.presentation

internal class DispatchMessagePageChanged(
    private val viewModel: JalvedorViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.setSelectedTab(index)
    }
}
