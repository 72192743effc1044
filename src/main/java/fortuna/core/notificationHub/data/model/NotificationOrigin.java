/*
 * Possible notification origins, including UNKNOWN; getEntries returns a list of every entry,
 * created once in declaration order.
 */
package fortuna.core.notificationHub.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationOrigin {

    OFFER,
    BETTING,
    COMMUNITY,
    IMS,
    MARKETING,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationOrigin> getEntries() {
        return $ENTRIES;
    }
}
