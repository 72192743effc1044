/*
 * Declares two constants, WINNERS and LOSERS, with getEntries returning a list of them built once
 * from values().
 */
package fortuna.feature.evlaFen.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TopType {
    WINNERS,
    LOSERS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
