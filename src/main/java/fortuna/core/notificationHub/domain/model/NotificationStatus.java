/*
 * Notification status values NEW, DISPLAYED and READ; getEntries hands back one list of them built
 * at class load.
 */
package fortuna.core.notificationHub.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationStatus {

    NEW,
    DISPLAYED,
    READ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationStatus> getEntries() {
        return $ENTRIES;
    }
}
