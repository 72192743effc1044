/*
 * Chainable builder contract for the divider model, setting only its Epoxy id.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

public interface TicketDividerModelBuilder {
    TicketDividerModelBuilder id(CharSequence charSequence);
}
