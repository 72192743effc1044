package app.ticket.adapters;

import fortuna.core.ticket.data.Ticket;

/**
 * Chainable setters for the prematch ticket's options row, implemented by
 * PrematchTicketControlsModel.
 */
public interface PrematchTicketControlsModelBuilder {
    PrematchTicketControlsModelBuilder id(CharSequence value);

    PrematchTicketControlsModelBuilder setLogged(boolean logged);

    PrematchTicketControlsModelBuilder setPoints(int points);

    PrematchTicketControlsModelBuilder setTicket(Ticket ticket);
}
