/*
 * Eleven sales channel constants; getEntries returns them as a kotlin EnumEntries list in
 * declaration order.
 */
package fortuna.core.jalvedorHistory.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SalesChannelDto {
    RETAIL,
    WEB_ONLINE,
    MOBILE_ONLINE,
    TOUCH_ONLINE,
    SMS,
    TELE,
    TV,
    ATM,
    MX_BRANCH,
    SSBT,
    SLOT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
