/*
 * Lists the kinds of statistics table and view. getEntries returns all constants as a list built
 * once from values(), in declaration order.
 */
package cz.pelvalin.fortuna.model.statistics.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TableType {
    TOURNAMENT,
    TENNIS,
    TABLE_POINTS,
    TABLE_GOALS,
    TABLE_PARTS,
    TABLE_SCORERS,
    TABLE_OVER_UNDER,
    TABLE_AVERAGE,
    TABLE_NONE,
    DUEL,
    HOME,
    AWAY,
    GOALS,
    SCORERS,
    SCORERS_HOME,
    SCORERS_AWAY,
    AVERAGE,
    POINTS;

    /**
     * This is computed once at class load, so each getEntries call returns the same list instance.
     */
    private static final EnumEntries<TableType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TableType> getEntries() {
        return $ENTRIES;
    }
}
