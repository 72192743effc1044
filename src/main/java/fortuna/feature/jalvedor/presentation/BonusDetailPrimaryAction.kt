/*
 * Primary dialog callback; it only hides the view model's dialog when invoked.
 */
package fortuna.feature.jalvedor.presentation

internal class BonusDetailPrimaryAction(
    private val viewModel: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.hideDeleteDialog()
    }
}
