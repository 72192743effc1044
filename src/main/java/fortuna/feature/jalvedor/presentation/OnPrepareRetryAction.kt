/*
 * No-argument callback that triggers onPrepareRetry on the held view model.
 */
package fortuna.feature.jalvedor.presentation

private class OnPrepareRetryAction(
    private val model: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        model.onPrepareRetry()
    }
}
