/*
 * Eleven sales-channel constants. getEntries returns one list created at class initialization,
 * ordered as declared, so inserting a constant shifts later ordinals.
 */
package fortuna.core.jalvedor.model.navipro;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SalesChannel {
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
