/*
 * Enumerates three menu item kinds and returns them in declaration order from an EnumEntries list
 * built once.
 */
package fortuna.feature.menu.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {

    CHANGE_ENDPOINT,
    CRASH_TEST,
    MISSING_TRANSLATION,

    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
