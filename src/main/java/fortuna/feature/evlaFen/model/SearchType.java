/*
 * Lists four search types; getEntries returns them as one list, built once at class load, in
 * declaration order.
 */
package fortuna.feature.evlaFen.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SearchType {
    SPORT,
    CATEGORY,
    TOURNAMENT,
    COMPETITION;

    private static final EnumEntries<SearchType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SearchType> getEntries() {
        return $ENTRIES;
    }
}
