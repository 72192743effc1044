/*
 * Two origins, HOME and LIVE, with no fields; getEntries returns the EnumEntries list built once
 * from values().
 */
package fortuna.core.compose.tool;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Origin {
    HOME, LIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
