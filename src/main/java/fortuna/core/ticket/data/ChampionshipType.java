/*
 * Two-state switch, OFF then ON, with getEntries returning both in that order from a list built
 * once.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ChampionshipType {
    OFF,
    ON;

    private static final EnumEntries<ChampionshipType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ChampionshipType> getEntries() {
        return ENTRIES;
    }
}
