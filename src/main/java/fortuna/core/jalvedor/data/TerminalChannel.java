/*
 * Lists the terminal channels a ticket can use; getEntries returns all constants as a list built
 * once from values() when the enum initialises.
 */
package fortuna.core.jalvedor.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TerminalChannel {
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
