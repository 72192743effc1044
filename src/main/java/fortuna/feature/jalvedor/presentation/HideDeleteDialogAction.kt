/*
 * Callback that does nothing but hide the view model's delete dialog.
 */
package fortuna.feature.jalvedor.presentation

private class HideDeleteDialogAction(
    private val model: JalvedorViewModel
) : () -> Unit {
    override fun invoke() {
        model.hideDeleteDialog()
    }
}
