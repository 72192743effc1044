/*
 * Declares chainable setters for an id text, ticket, point count and logged flag, each returning
 * the builder.
 */
package app.ticket.adapters;

import fortuna.core.ticket.data.Ticket;

public interface TicketControlsBuilder {
    TicketControlsBuilder text(CharSequence sequence);

    TicketControlsBuilder setTicket(Ticket ticket);

    TicketControlsBuilder setPoints(int points);

    TicketControlsBuilder setLogged(boolean logged);
}
