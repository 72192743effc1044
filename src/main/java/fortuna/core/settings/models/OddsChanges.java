/*
 * Enum of three constants. getEntries returns the EnumEntries list, which is built once from
 * values() when the class loads.
 */
package fortuna.core.settings.models;

import kotlin.enums.EnumEntriesKt;

public enum OddsChanges {
    ACCEPT_ALL,
    ACCEPT_UP,
    REJECT;

    private static final /* synthetic */ kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
