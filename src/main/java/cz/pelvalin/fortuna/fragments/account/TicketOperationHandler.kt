/*
 * Adapts a ticket operation callback to the fragment. Invoking it, or calling onTicketResult
 * directly, hands the result to onTicketOperation.
 */
package cz.pelvalin.fortuna.fragments.account

import fortuna.core.ticket.data.TicketOperationResult

internal class TicketOperationHandler(private val receiver: TicketDetailBaseFragment) :
    (TicketOperationResult) -> Unit {
    override fun invoke(p1: TicketOperationResult) {
        onTicketResult(p1)
    }

    fun onTicketResult(result: TicketOperationResult) {
        receiver.onTicketOperation(result)
    }
}
