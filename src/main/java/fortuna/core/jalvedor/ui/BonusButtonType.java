/*
 * Two button-type constants, INFO and DIRECT. The trailing semicolon simply ends the constant
 * list.
 */
package fortuna.core.jalvedor.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BonusButtonType {
    INFO,
    DIRECT,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
