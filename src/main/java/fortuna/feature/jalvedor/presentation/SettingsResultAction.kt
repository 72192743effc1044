/*
 * On true it calls reloadState before reload; either way it then hides the delete dialog.
 */
package fortuna.feature.jalvedor.presentation

private class SettingsResultAction(
    private val model: JalvedorViewModel,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            model.reloadState()
            model.reload()
        }
        model.hideDeleteDialog()
    }
}
