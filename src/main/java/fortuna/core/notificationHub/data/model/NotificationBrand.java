/*
 * Lists the notification brand constants; getEntries returns one entries list built from values()
 * when the class loads.
 */
package fortuna.core.notificationHub.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationBrand {

    CZ,
    SK,
    PL,
    RO,
    HR,
    CP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationBrand> getEntries() {
        return $ENTRIES;
    }
}
