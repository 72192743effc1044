/*
 * Pairs each of four spans, YEAR, MONTH, WEEK and DAY, with a string value and a StringKey
 * resource; getEntries returns them in that order from a list built once.
 */
package fortuna.feature.evlaFen.presentation;

import fortuna.core.localisation.domain.StringKey;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeSpan {
    YEAR("YEAR", StringKey.TICKET_ARENA_TOP_YEAR),
    MONTH("MONTH", StringKey.TICKET_ARENA_TOP_MONTH),
    WEEK("WEEK", StringKey.TICKET_ARENA_TOP_WEEK),
    DAY("DAY", StringKey.TICKET_ARENA_TOP_DAY);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final StringKey resource;
    /**
     * For every constant, the value equals the constant's own name, so getValue and name() agree.
     */
    private final String value;

    private TimeSpan(String value, StringKey resource) {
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
