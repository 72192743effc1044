/*
 * Chained setters for the ticket item row with the fixed-group toggle. id takes a CharSequence
 * here, and betBuilderMarkets takes an ApiState.
 */
package app.ticket.adapters;

import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import melnotro.result.ApiState;

public interface TicketSystemItemModelBuilder {
    TicketSystemItemModelBuilder betBuilderMarkets(ApiState apiState);

    TicketSystemItemModelBuilder id(CharSequence charSequence);

    TicketSystemItemModelBuilder ticketItem(TicketItem ticketItem);

    TicketSystemItemModelBuilder ticketKind(TicketKind ticketKind);
}
