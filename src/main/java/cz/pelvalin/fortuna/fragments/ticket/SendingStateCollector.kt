/*
 * Forwards each sending state to the fragment, then reports idle only when the state string equals
 * "IDLE".
 */
package cz.pelvalin.fortuna.fragments.ticket

import melnotro.jalvedor3.SendingState

internal class SendingStateCollector(
    private val fragment: TicketFragment,
) {
    suspend fun onSendingState(sendingState: SendingState?) {
        with(fragment) {
            setSendingState(sendingState)
            // A null sendingState makes the comparison false, so it is treated as not idle.
            updateIdleState(sendingState?.state == "IDLE")
        }
    }
}
