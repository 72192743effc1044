/*
 * Describes one step of sending a ticket as immutable data: a state string and an action string
 * drawn from the companion constants, plus the optional transaction, ticket, message and
 * identifiers that go with it.
 */
package melnotro.jalvedor3

import fortuna.core.ticket.data.Ticket

data class SendingState(
    val state: String,
    val action: String,
    val transactionId: String?,
    val ticket: Ticket?,
    val message: CharSequence?,
    val alert: Boolean = false,
    var messageBetSysId: Int? = null,
    val ticketId: String? = null
) {
    companion object {
        const val STATE_IDLE = "IDLE"
        const val STATE_RESTRICTED = "RESTRICTED"
        const val STATE_CANCELLED = "CANCELLED"
        const val STATE_ACCEPTED = "ACCEPTED"
        const val STATE_REJECTED = "REJECTED"
        const val STATE_UNRESOLVED = "UNRESSOLVED"
        const val STATE_AUTO_CANCELLED = "AUTO_CANCELLED"
        const val STATE_ERROR = "ERROR"
        const val STATE_OTP_ERROR = "OTP_ERROR"

        const val ACTION_CONFIRM = "CONFIRM"
        const val ACTION_ACCEPT = "ACCEPT"
        const val ACTION_ACCEPT_OTP = "ACCEPT_OTP"
        const val ACTION_RESOLVE = "RESOLVE"
        const val ACTION_CANCEL = "CANCEL"
    }
}
