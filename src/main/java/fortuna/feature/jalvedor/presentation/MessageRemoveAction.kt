/*
 * Binds one message to a remove callback, so a click forwards exactly that message.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

private class MessageRemoveAction(
    private val onRemoveClicked: (JalvedorMessage) -> Unit,
    private val message: JalvedorMessage,
) : () -> Unit {
    override fun invoke() {
        onRemoveClicked(message)
    }
}
