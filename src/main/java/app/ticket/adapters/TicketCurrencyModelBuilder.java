package app.ticket.adapters;

import fortuna.core.ticket.data.CurrencyCode;

import app.jalvedor.JalvedorEnhancementInfo;

/**
 * Setters for the jalvedor enhancement row. The implementing model stores ticketTotalWin as its
 * stake.
 */
public interface TicketCurrencyModelBuilder {
    TicketCurrencyModelBuilder jalvedorEnhancementInfo(JalvedorEnhancementInfo jalvedorEnhancementInfo);

    TicketCurrencyModelBuilder id(CharSequence charSequence);

    TicketCurrencyModelBuilder ticketCurrencyCode(CurrencyCode currencyCode);

    TicketCurrencyModelBuilder ticketTotalWin(Double d);
}
