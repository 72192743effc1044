/*
 * Kinds of notification, from logout and balance updates to jalvedor sharing, plus UNKNOWN;
 * $ENTRIES caches the entries list so getEntries never rebuilds it.
 */
package fortuna.core.notificationHub.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    LOGOUT_NOTIFICATION,
    BALANCE_UPDATE_NOTIFICATION,
    BONUS_ASSIGNMENT_NOTIFICATION,
    MARKETING_NOTIFICATION,
    JALVEDOR_SHARING_NOTIFICATION,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
}
