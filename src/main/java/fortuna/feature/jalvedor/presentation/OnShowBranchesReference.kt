/*
 * No-argument callback that calls onShowBranches on the held view model.
 */
package fortuna.feature.jalvedor.presentation

private class OnShowBranchesReference(private val receiver: JalvedorViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onShowBranches()
    }
}
