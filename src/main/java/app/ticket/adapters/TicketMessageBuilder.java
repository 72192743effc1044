/*
 * Declares chainable setters for a message string and an id text.
 */
package app.ticket.adapters;

public interface TicketMessageBuilder {
    TicketMessageBuilder setMessage(String message);

    TicketMessageBuilder text(CharSequence sequence);
}
