/*
 * Declares one operation that takes a live event tree item, a ticket kind and a list of live odds,
 * and returns nothing.
 */
package fortuna.feature.home.model;

import fortuna.core.generated.domain.model.LiveEventTreeItemRest;
import fortuna.core.odds.data.LiveOdd;
import fortuna.core.ticket.data.TicketKind;

import java.util.List;

public interface HomeSupportingOddsHelper {
    void disableSupportingOdds(LiveEventTreeItemRest liveEventTreeItemRest, TicketKind ticketKind, List<? extends LiveOdd> list);
}
