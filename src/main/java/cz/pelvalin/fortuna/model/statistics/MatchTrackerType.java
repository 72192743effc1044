/*
 * Names the two match tracker sources, and getEntries gives them as an EnumEntries list in
 * declaration order.
 */
package cz.pelvalin.fortuna.model.statistics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MatchTrackerType {
    BETRADAR,
    IMG;

    public static EnumEntries<MatchTrackerType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<MatchTrackerType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
