/*
 * Holds the outcome of a ticket operation: the ticket, its messages, the operation state and
 * phase, plus identifiers, using Gson names for the serialized fields. The companion factories
 * build finished results locally, each holding a new Ticket for the given kind and keeping the
 * caller's quickBet flag.
 */
package fortuna.core.ticket.data

import com.google.gson.annotations.SerializedName

data class TicketOperationResult(
    @SerializedName("ticket")
    val ticket: Ticket? = null,
    @SerializedName("messages")
    val messages: List<TicketMessage>? = null,
    @SerializedName("operation")
    val operation: OperationState? = null,
    @SerializedName("phase")
    val phase: TicketOperationPhase? = null,
    @SerializedName("ticketId")
    val ticketId: String? = null,
    @SerializedName("transactId")
    val transactId: String? = null,
    @SerializedName("shortCode")
    val shortCode: String? = null,
    val operationType: TicketOperationType? = null,
    val kind: TicketKind? = null,
    val quickBet: Boolean = false
) {

    /**
     * Only the EXPIRED phase counts as auto-cancelled, so a null phase gives false.
     */
    val autoCancelled: Boolean get() = phase == TicketOperationPhase.EXPIRED

    /**
     * True when [TicketOperationResult.ticket] is present and the result
     * does not come from a quick bet.
     */
    fun hasNormalTicket(): Boolean = ticket != null && !quickBet

    companion object {

        /**
         * Builds a finished, valid CLEAR result, so callers can treat the ticket as emptied for
         * this kind.
         */
        fun prepareClearResult(
            kind: TicketKind,
            quickBet: Boolean
        ): TicketOperationResult =
            TicketOperationResult(
                ticket = Ticket(kind),
                operation = OperationState.FINISHED,
                phase = TicketOperationPhase.VALID,
                operationType = TicketOperationType.CLEAR,
                kind = kind,
                quickBet = quickBet
            )

        /**
         * Unlike the clear result, phase and operationType stay null, so autoCancelled is false
         * and no operation type is reported.
         */
        fun errorResult(
            kind: TicketKind,
            quickBet: Boolean
        ): TicketOperationResult =
            TicketOperationResult(
                ticket = Ticket(kind),
                operation = OperationState.FINISHED,
                kind = kind,
                operationType = null,
                quickBet = quickBet
            )
    }
}
