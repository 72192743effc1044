/*
 * Forwards each sending state unchanged to handleSendingState.
 */
package cz.pelvalin.fortuna.fragments.ticket

import melnotro.jalvedor3.SendingState

internal fun QuickBetFragment.onTicketState(state: SendingState) {
    handleSendingState(state)
}
