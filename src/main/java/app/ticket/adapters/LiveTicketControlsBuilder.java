package app.ticket.adapters;

import fortuna.core.jalvedor.model.ChangesHandlingType;
import fortuna.core.ticket.data.Ticket;

/**
 * Chainable setters for the live ticket's sending options row, implemented by
 * LiveTicketControlsHolderModel.
 */
public interface LiveTicketControlsBuilder {
    LiveTicketControlsBuilder setChangesHandlingType(ChangesHandlingType changesHandlingType);

    LiveTicketControlsBuilder text(CharSequence sequence);

    LiveTicketControlsBuilder setLogged(boolean logged);

    LiveTicketControlsBuilder setPoints(int points);

    LiveTicketControlsBuilder setTicket2(Ticket ticket);
}
