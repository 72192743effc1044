/*
 * Declares chainable setters for a combination item's available groups, id text, ticket item,
 * bet-builder markets state and ticket kind.
 */
package app.ticket.adapters;

import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import melnotro.result.ApiState;

import java.util.List;

public interface TicketCombiItemBuilder {
    TicketCombiItemBuilder availableGroups(List groups);

    TicketCombiItemBuilder text(CharSequence sequence);

    TicketCombiItemBuilder ticketItem(TicketItem item);

    TicketCombiItemBuilder setBetBuilderMarkets(ApiState markets);

    TicketCombiItemBuilder ticketKind(TicketKind kind);
}
