/*
 * Chained setters for a ticket item row. id takes any count of numbers, and betBuilderMarkets
 * takes an ApiState.
 */
package app.ticket.adapters;

import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import melnotro.result.ApiState;

public interface TicketItemModelBuilder {
    TicketItemModelBuilder betBuilderMarkets(ApiState apiState);

    TicketItemModelBuilder id(Number... numberArr);

    TicketItemModelBuilder ticketItem(TicketItem ticketItem);

    TicketItemModelBuilder ticketKind(TicketKind ticketKind);
}
