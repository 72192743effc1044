/*
 * Status values a mini scoreboard can carry, from RUNNING to ARCHIVED; getEntries returns a list
 * of all four built once at class load.
 */
package fortuna.core.offer.data.model.miniscoreboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MiniScoreBoardStatus {
    RUNNING,
    PENDING,
    CLOSED,
    ARCHIVED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MiniScoreBoardStatus> getEntries() {
        return $ENTRIES;
    }
}
