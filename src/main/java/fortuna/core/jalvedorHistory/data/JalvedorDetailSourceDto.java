/*
 * Three detail-source constants; getEntries returns them as a kotlin EnumEntries list, built once
 * in declaration order.
 */
package fortuna.core.jalvedorHistory.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum JalvedorDetailSourceDto {
    SB,
    SSBT,
    IVG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
