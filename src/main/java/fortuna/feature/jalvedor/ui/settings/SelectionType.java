/*
 * Lists the two selection styles, radio and toggle, and exposes them through an entries list built
 * once from values().
 */
package fortuna.feature.jalvedor.ui.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionType {
    RADIO,
    TOGGLE;

    private static final EnumEntries<SelectionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SelectionType> getEntries() {
        return $ENTRIES;
    }
}
