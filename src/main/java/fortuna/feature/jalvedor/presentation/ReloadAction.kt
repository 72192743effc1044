/*
 * No-argument callback that only calls reload on the held view model.
 */
package fortuna.feature.jalvedor.presentation

private class ReloadAction(
    private val model: JalvedorViewModel
) : () -> Unit {
    override fun invoke() {
        model.reload()
    }
}
