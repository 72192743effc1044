/*
 * No-argument callback whose only effect is hiding the delete dialog.
 */
package fortuna.feature.jalvedor.presentation

private class BottomSheetErrorDismiss(
    private val model: JalvedorViewModel
) : () -> Unit {
    override fun invoke() {
        model.hideDeleteDialog()
    }
}
