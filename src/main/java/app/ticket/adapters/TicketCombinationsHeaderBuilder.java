/*
 * Declares one chainable setter, text, for a combinations header.
 */
package app.ticket.adapters;

public interface TicketCombinationsHeaderBuilder {
    TicketCombinationsHeaderBuilder text(CharSequence sequence);
}
