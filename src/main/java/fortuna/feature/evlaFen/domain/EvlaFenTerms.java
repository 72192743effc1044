/*
 * Two terms choices, AGREE and CANCEL, each carrying a lower-case string value; getEntries()
 * returns the constants cached in declaration order.
 */
package fortuna.feature.evlaFen.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EvlaFenTerms {
    AGREE("agree"),
    CANCEL("cancel");

    private static final EnumEntries entries;

    private final String value;

    static {
        EvlaFenTerms[] allTerms = values();
        entries = EnumEntriesKt.enumEntries(allTerms);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }

    EvlaFenTerms(String value) {
        this.value = value;
    }
}
