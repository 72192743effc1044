/*
 * Names the three pin states of a scoreboard and exposes them, in declaration order, through
 * getEntries.
 */
package fortuna.feature.live.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScoreboardPlacement {
    UNKNOWN,
    PINNED,
    UNPINNED,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
