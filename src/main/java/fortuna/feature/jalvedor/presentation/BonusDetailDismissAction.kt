/*
 * Callback that hides the view model's dialog, used to dismiss bonus details.
 */
package fortuna.feature.jalvedor.presentation

internal class BonusDetailDismissAction(
    private val viewModel: JalvedorViewModel,
) : () -> Unit { override fun invoke() { viewModel.hideDeleteDialog() } }
