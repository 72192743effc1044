/*
 * Describes a market by its odds, identifiers, support groups, contingency flag, name and event
 * kind.
 */
package fortuna.core.odds.data;

import fortuna.core.ticket.data.TicketKind;

import java.util.List;

public interface SupportableMarket {
    List<BaseOdd> getOdds();

    String getMarketid();

    String getEventId();

    boolean isRelatedContingency();

    SupportGroup getSupportGroup();

    SupportGroup getSupportGroupEx();

    String getNameMarket();

    TicketKind getEventKind();
}
