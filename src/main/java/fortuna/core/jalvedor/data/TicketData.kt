/*
 * Holds a ticket with its messages, accepted rate and flags, alongside grouped betting-system
 * message ids. copyKind returns a copy with the ticket's kind changed, and equals is overridden so
 * instances compare by identity, with an added exclusion tied to the first message's id.
 */
package fortuna.core.jalvedor.data

import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketOperationType

data class TicketData(
    val ticket: Ticket? = null,
    val messages: List<TicketMessage>? = null,
    val acceptedRate: Double,
    val operationType: TicketOperationType? = null,
    val isChampionshipActive: Boolean? = null,
    val otpOddChange: Boolean? = false,
) {

    /**
     * If ticket is null the copy keeps a null ticket; all other fields are carried over unchanged.
     */
    fun copyKind(kind: TicketKind) = copy(ticket = ticket?.copyKind(kind))

    // Identity-based: never equal to another instance, and never equal when the first message is "bet too low"
    override fun equals(other: Any?): Boolean {
        // With null or empty messages getOrNull yields null, which never matches 212, so only
        // identity decides; when the first id is 212, even the same instance compares unequal.
        return super.equals(other) && messages?.getOrNull(0)?.betSysId != BETSYS_ID_BET_TOO_LOW
    }

    companion object {

        const val BETSYS_ID_365 = 365

        private const val BETSYS_ID_BET_TOO_LOW = 212

        /**
         * BETSYS_ID_365 is reused here through the constant, so this list and the limits list stay
         * in step on that id.
         */
        val BETSYS_MESSAGES_FOR_OFFER = intArrayOf(
            199,
            207,
            208,
            210,
            241,
            246,
            250,
            251,
            252,
            301,
            304,
            305,
            306,
            307,
            308,
            310,
            316,
            320,
            321,
            324,
            326,
            327,
            328,
            329,
            330,
            332,
            334,
            336,
            339,
            340,
            343,
            344,
            345,
            346,
            347,
            348,
            349,
            350,
            352,
            353,
            354,
            355,
            356,
            357,
            358,
            359,
            360,
            361,
            362,
            BETSYS_ID_365,
            501,
            600,
            602,
            62,
        )
        /**
         * 344 and 365 appear in both this list and the offer list, so such an id matches both
         * groups.
         */
        val BETSYS_MESSAGES_LIMITS = intArrayOf(344, 370, 371, 372, 373, BETSYS_ID_365)
        const val BETSYS_MESSAGE_INACTIVE_LEG = 73
        const val BETSYS_MESSAGE_NO_MONEY = 116
    }
}
