package fortuna.feature.evlaFen.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Package-level codes. Jalvedor.userCountry uses the separate nested Jalvedor.Country instead.
 */
public enum Country {
    CZ,
    SK,
    PL,
    RO,
    HR,
    CP;

    private static final EnumEntries<Country> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Country> getEntries() {
        return $ENTRIES;
    }
}
