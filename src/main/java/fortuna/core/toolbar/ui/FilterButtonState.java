/*
 * The three display states of a filter button, exposed as constants and EnumEntries.
 */
package fortuna.core.toolbar.ui;

import kotlin.enums.EnumEntries;

public enum FilterButtonState {
    DEFAULT, FILTERED, HIDDEN;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
