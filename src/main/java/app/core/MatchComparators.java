/*
 * Supplies the sort orders for odds groups, prematch matches, competitions, ticket previews,
 * ticket messages and live event tree items. Most comparators are stateless lambdas kept in static
 * fields and exposed by getters, but the live event one is built anew on each call. Numeric keys
 * are compared by subtraction, and ties fall back to secondary keys.
 */
package app.core;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview;

import fortuna.core.odds.data.GroupData;
import fortuna.core.ticket.data.TicketMessage;
import fortuna.feature.prematch.model.matches.CompMatchesItem;
import fortuna.feature.prematch.model.matches.MatchItem;

import java.util.Comparator;

import org.joda.time.DateTime;

public final class MatchComparators {
    public static final MatchComparators INSTANCE = new MatchComparators();
    /**
     * Lower order first; equal orders tie.
     */
    public static final Comparator<GroupData> groupComparator = (o1, o2) -> o1.getOrder() - o2.getOrder();
    /**
     * Newest first: compareTo is called on the second date, so the later date sorts ahead. An item
     * without a date sorts after one that has a date, and two items without dates tie.
     */
    public static final Comparator<TicketPreview> ticketPreviewComparator = (o1, o2) -> {
        DateTime dateTimeO1 = o1.getDateTime();
        DateTime dateTimeO2 = o2.getDateTime();

        if ((dateTimeO1 != null) && (dateTimeO2 != null)) {
            return dateTimeO2.compareTo(dateTimeO1);
        } else if (dateTimeO1 != null) {
            return -1;
        } else {
            return (dateTimeO2 != null) ? 1 : 0;
        }
    };
    /**
     * Higher priority first: with o1 at priority 2 and o2 at 5, the result is 5 - 2 = 3, which
     * places o1 after o2.
     */
    public static final Comparator<TicketMessage> ticketMessageComparator = (o1, o2) -> o2.getPriority() - o1.getPriority();
    public static final Comparator<MatchItem> matchComparator = (o1, o2) -> {
        // A missing order counts as 0, so that item sorts among those with order 0 and ahead of
        // any positive order.
        final int order1 = (o1.getOrder() != null) ? o1.getOrder() : 0;
        final int order2 = (o2.getOrder() != null) ? o2.getOrder() : 0;

        int diff = order1 - order2;
        if (diff != 0) {
            return diff;
        }

        final DateTime dateTime1 = o1.getMatchDateTime();
        // Null when either item has no date. That skips the date step and falls through to the
        // participant comparison.
        final Integer dateTimeCompare = ((dateTime1 != null) && (o2.getMatchDateTime() != null)) ? dateTime1.compareTo(o2.getMatchDateTime()) : null;

        // Check if we already got what we wanted. Otherwise compare using participants
        if ((dateTimeCompare != null) && dateTimeCompare != 0) {
            return dateTimeCompare;
        }

        // The last tie-breaker joins the four participant strings and compares them ignoring case;
        // by Java string concatenation, a null participant adds the text "null".
        final String s1 = o1.getParticipantH1() + o1.getParticipantH2() + o1.getParticipantA1() + o1.getParticipantA2();
        final String s2 = o2.getParticipantH1() + o2.getParticipantH2() + o2.getParticipantA1() + o2.getParticipantA2();
        return s1.compareToIgnoreCase(s2);
    };
    public static final Comparator<CompMatchesItem> compMatchesComparator = (o1, o2) -> {
        int diff = o1.getCompetitionOrder() - o2.getCompetitionOrder();
        if (diff != 0) {
            return diff;
        }

        final String name1 = o1.getNameCompetition();
        final String name2 = o2.getNameCompetition();

        // Missing names sort after present ones, and two missing names tie.
        if ((name1 != null) && (name2 != null)) {
            // compare names by ignoring case (result can be <0,0,>0)
            return name1.compareToIgnoreCase(name2);
        } else if (name1 != null) {
            return -1;
        } else {
            return (name2 != null) ? 1 : 0;
        }
    };

    private MatchComparators() {

    }

    public final Comparator<GroupData> getGroupComparator() {
        return groupComparator;
    }

    public final Comparator<MatchItem> getMatchComparator() {
        return matchComparator;
    }

    public final Comparator<CompMatchesItem> getCompMatchesComparator() {
        return compMatchesComparator;
    }

    public final Comparator<TicketPreview> getTicketPreviewComparator() {
        return ticketPreviewComparator;
    }

    public final Comparator<TicketMessage> getTicketMessageComparator() {
        return ticketMessageComparator;
    }

    public final Comparator<LiveEventTreeItem> getLiveEventComparator(String currentLocale) {
        // Favorites first, then by order and match order; missing orders sort last
        return (o1, o2) -> {
            if (o1.isFavorite() != o2.isFavorite()) {
                return o1.isFavorite() ? -1 : 1;
            } else {
                // With order 3 against a missing order, the difference is 3 - (Integer.MAX_VALUE -
                // 1), a large negative number, so the item with order 3 comes first.
                int diff = (o1.getOrder() != null ? o1.getOrder() : Integer.MAX_VALUE - 1) -
                        (o2.getOrder() != null ? o2.getOrder() : Integer.MAX_VALUE - 1);
                if (diff != 0) {
                    return diff;
                }
                // Match order is used only when the orders tie, with the same substitute for a
                // missing value; equal match orders give 0.
                return (o1.getMatchOrder() != null ? o1.getMatchOrder() : Integer.MAX_VALUE - 1) -
                        (o2.getMatchOrder() != null ? o2.getMatchOrder() : Integer.MAX_VALUE - 1);
            }
        };
    }

}
