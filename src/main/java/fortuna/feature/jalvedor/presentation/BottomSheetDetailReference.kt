/*
 * Forwards both string arguments, in order, to the view model's onShowDetailClicked.
 */
package fortuna.feature.jalvedor.presentation

private class BottomSheetDetailReference(
    private val receiver: JalvedorViewModel
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        receiver.onShowDetailClicked(p1, p2)
    }
}
