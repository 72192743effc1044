/*
 * Chainable builder contract for the system input model, setting its Epoxy id, its ticket kind and
 * its selected IndexedBetInfo.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import fortuna.core.ticket.data.TicketKind;

public interface TicketSystemModelBuilder {
    TicketSystemModelBuilder id(CharSequence charSequence);

    TicketSystemModelBuilder kind(TicketKind ticketKind);

    TicketSystemModelBuilder selected(SystemBetInputAdapter.IndexedBetInfo indexedBetInfo);
}
