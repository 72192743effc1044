/*
 * Declares chainable setters for an id text, a ticket kind and a list of bet infos.
 */
package app.ticket.adapters;

import fortuna.core.ticket.data.TicketKind;

import java.util.List;

public interface TicketSystemBasicBuilder {
    TicketSystemBasicBuilder text(CharSequence sequence);

    TicketSystemBasicBuilder setKind(TicketKind kind);

    TicketSystemBasicBuilder setBetInfos(List betInfos);
}
