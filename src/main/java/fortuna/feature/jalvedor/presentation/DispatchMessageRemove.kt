package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

/**
 * Forwards removal of a jalvedor message to the view model.
 */
internal class DispatchMessageRemove(
    private val viewModel: JalvedorViewModel,
) : (JalvedorMessage) -> Unit {
    override fun invoke(message: JalvedorMessage) {
        viewModel.onMessageRemoveClicked(message)
    }
}
