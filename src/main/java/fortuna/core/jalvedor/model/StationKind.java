/*
 * Enumerates fourteen station kinds, starting with UNKNOWN; getEntries returns all constants as a
 * list cached at class initialisation.
 */
package fortuna.core.jalvedor.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum StationKind {
    UNKNOWN,
    BRANCH,
    INET,
    MOBILE,
    TOUCH,
    SMS,
    TELE,
    TV,
    ATM,
    MAXI,
    MX_BRANCH,
    MX_ATM,
    SSBT,
    SLOT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
