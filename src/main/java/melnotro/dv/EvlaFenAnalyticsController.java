/*
 * Declares one logging call per arena event. Most calls take the screen or tab the event came from
 * as an EvlaFenOrigin, alongside the event's own details. Implementations decide where the events
 * are sent.
 */
package melnotro.dv;

import fortuna.feature.evlaFen.domain.EvlaFenOrigin;
import fortuna.feature.evlaFen.domain.EvlaFenTerms;
import java.util.List;

/**
 * Analytics of the ticket arena: opening, sharing, navigation, terms, sorting, filters and copied tickets.
 */
public interface EvlaFenAnalyticsController {
    void logEvlaFenOpen(EvlaFenOrigin origin);

    void logEvlaFenOpenProfile(EvlaFenOrigin origin);

    void logEvlaFenShare(EvlaFenOrigin origin);

    void logEvlaFenNavigation(EvlaFenOrigin tabName);

    void logEvlaFenTerms(EvlaFenTerms status);

    void logEvlaFenSorting(String sorting, EvlaFenOrigin tabName);

    /**
     * Unlike logEvlaFenFilter below, the bounds and the username count here are boxed and
     * nullable, so a caller can pass null for an unset value. isUsingFilter separately says
     * whether filters were applied.
     */
    void logEvlaFenCopyTicket(Object sorting, EvlaFenOrigin origin, List<Object> filterTicketType, List<Object> filterEventTime, List<Object> filterSportFilter, Double filterOddsFrom, Double filterOddsTo, Double filterNumberOfLegsFrom, Double filterNumberOfLegsTo, Object filterTicketState, Object filterBetPlacementTime, Integer usernameCount, EvlaFenOrigin evlaFenTab, boolean isUsingFilter);

    void logEvlaFenFilter(List<Object> ticketType, List<Object> eventTime, List<Object> sportFilter, double oddsFrom, double oddsTo, double numberOfLegsFrom, double numberOfLegsTo, Object ticketState, Object betPlacementTime, int usernameCount, EvlaFenOrigin evlaFenTab);

    void logEvlaFenFilterShortcut(String timeSpan, EvlaFenOrigin origin);
}
