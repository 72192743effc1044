/*
 * Handles the footer pay click, first asking the user to accept a pending odds-changed message.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

private class FooterPayAction(
    private val oddsChangedMessage: JalvedorMessage?,
    private val onMessageAcceptClicked: (JalvedorMessage) -> Unit,
    private val onPay: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // When a message is present, only the accept callback runs; onPay runs only when the
        // message is null.
        oddsChangedMessage?.let(onMessageAcceptClicked) ?: onPay()
    }
}
