/*
 * The kinds of operations performed on a ticket, such as adding bets, changing values, confirming
 * and selling, as plain constants exposed through Kotlin EnumEntries.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketOperationType {
    ACCEPT, ACCEPT_CHANGES, ACCEPT_DELAYED, ACTUALIZE, ADD_BET, ADD_BUILT_BET, CANCEL, CHANGE_BET_GROUP, CHANGE_BET_ODD, CHANGE_BET_SUM_GROUP, CHANGE_TYPE, CHANGE_CHANNEL, CHECK, CLEAR, CONFIRM, IMPORT, INFO, LIST, PREPARE, REFRESH, REMOVE_BET, RESOLVE, SET_BET_VALUE, SET_BET_VALUE_COMBINATION, SET_CHAMPIONSHIP_TYPE, SET_HANDLING_CHARGE_TYPE, SET_WIN_VALUE, SET_PAYMENT_KIND, TOGGLE_BONUS, SELL_AUTO, SELL, STOP;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
