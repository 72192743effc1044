package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

/**
 * Forwards acceptance of a jalvedor message to the view model.
 */
internal class DispatchMessageAccept(
    private val viewModel: JalvedorViewModel,
) : (JalvedorMessage) -> Unit {
    override fun invoke(message: JalvedorMessage) {
        viewModel.onMessageAcceptClicked(message)
    }
}
