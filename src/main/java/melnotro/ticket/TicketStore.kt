package melnotro.ticket

/**
 * A store of one kind's ticket.
 */
interface TicketStore
