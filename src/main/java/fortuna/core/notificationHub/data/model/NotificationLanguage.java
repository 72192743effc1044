/*
 * Language codes sent as the language query parameter of getNotifications; getEntries returns one
 * cached list of all six in declaration order.
 */
package fortuna.core.notificationHub.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationLanguage {

    CS,
    SK,
    PL,
    RO,
    EN,
    HR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationLanguage> getEntries() {
        return $ENTRIES;
    }
}
