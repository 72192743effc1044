/*
 * Lists the three casing styles a filter name can take and exposes them as a cached entries list
 * in declaration order.
 */
package fortuna.feature.prematch.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FilterNameCasing {
    UPPERCASE,
    LOWERCASE,
    FIRST_LETTER_UPPERCASE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
