/*
 * Declares chainable setters for an id text, ticket, point count and logged flag, each returning
 * the builder.
 */
package app.ticket.adapters;

import fortuna.core.ticket.data.Ticket;

public interface PointsControlBuilder {
    PointsControlBuilder text(CharSequence sequence);

    PointsControlBuilder setTicket(Ticket ticket);

    PointsControlBuilder setPoints(int points);

    PointsControlBuilder setLogged(boolean logged);
}
