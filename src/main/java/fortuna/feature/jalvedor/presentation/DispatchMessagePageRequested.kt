/*
 * Callback that passes a requested page index to onTabClicked.
 */
package fortuna.feature.jalvedor.presentation

internal class DispatchMessagePageRequested(
    private val viewModel: JalvedorViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.onTabClicked(index)
    }
}
