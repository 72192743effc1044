/*
 * Pairs ALL, MONTH and WEEK with a string value and a StringKey resource, and exposes them through
 * getters and a getEntries list built once.
 */
package fortuna.feature.evlaFen.presentation;

import fortuna.core.localisation.domain.StringKey;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeSpanTopBettors {
    /**
     * ALL carries a null value, so getValue returns null for this constant and callers must handle
     * it; MONTH and WEEK return their own names.
     */
    ALL(null, StringKey.TICKET_ARENA_TOP_BETTORS_ALL),
    MONTH("MONTH", StringKey.TICKET_ARENA_TOP_BETTORS_MONTH),
    WEEK("WEEK", StringKey.TICKET_ARENA_TOP_BETTORS_WEEK);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final StringKey resource;
    private final String value;

    private TimeSpanTopBettors(String value, StringKey resource) {
        this.value = value;
        this.resource = resource;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final StringKey getResource() {
        return this.resource;
    }

    public final String getValue() {
        return this.value;
    }
}
