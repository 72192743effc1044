/*
 * Single-constant result enum; getEntries returns its one-element entries list, built when the
 * enum initialises.
 */
package fortuna.core.jalvedor.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RecreatePrematchJalvedorResult {
    JALVEDOR_RECREATED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
