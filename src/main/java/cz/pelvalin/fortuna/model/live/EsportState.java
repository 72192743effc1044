/*
 * Lists match states for esport events: ended, paused, in progress, or which of up to seven maps
 * is being played.
 */
package cz.pelvalin.fortuna.model.live;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EsportState {
    END,
    PAUSE,
    IN_PROGRESS,
    MAP_1,
    MAP_2,
    MAP_3,
    MAP_4,
    MAP_5,
    MAP_6,
    MAP_7;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
