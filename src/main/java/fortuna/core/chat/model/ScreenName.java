/*
 * Names the app screens as plain constants with no fields; getEntries returns an EnumEntries list
 * in declaration order.
 */
package fortuna.core.chat.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ScreenName {
    ABOUT,
    ACCOUNT_OVERVIEW,
    ACKNOWLEDGEMENT,
    ANALYSES,
    BARCODE,
    COMPETITION_DETAIL,
    CONTACT_FORM,
    CONTACT_US,
    ESPORTS,
    FAVOURITE,
    FILTER_ANALYSES,
    FILTER_LEAGUES,
    FILTER_SPORTS,
    HOMEPAGE,
    LEAGUES,
    LIVE_DETAIL,
    LIVE_OVERVIEW,
    LOGIN,
    MAIN_FORUM,
    MAP,
    MARATHON_DETAIL,
    MATCH_DETAIL,
    MISSING_TRANSLATIONS,
    RESPONSIBLE_GAMING,
    SEARCH,
    NOTIFICTIONS,
    SPORT,
    STREAMS_OVERVIEW,
    TICKET_ARENA,
    TICKETS,
    TICKET_HISTORY,
    TICKET_CHECK,
    TICKET_DETAIL_MULTIPLE,
    TICKET_PICKER,
    WEB_VIEW,
    DEPOSIT,
    MENU,
    COMBINED_JALVEDOR,
    COMBINED_JALVEDOR_HISTORY;

    /**
     * Built from values() once when the class initialises, so every getEntries call returns this
     * same list instead of a fresh array copy.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
