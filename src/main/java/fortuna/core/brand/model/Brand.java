/*
 * Lists brands, each pairing a language code with a currency code set once in the constructor;
 * getEntries returns an EnumEntries list built once from values().
 */
package fortuna.core.brand.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Brand {
    CZ("cs", "CZK"),
    PL("pl", "PLN"),
    RO("ro", "RON"),
    SK("sk", "EUR"),
    /**
     * Same language and currency as RO, so these two fields alone cannot tell the two brands
     * apart.
     */
    CP("ro", "RON"),
    HR("hr", "EUR");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String currency;
    private final String language;

    Brand(String language, String currency) {
        this.language = language;
        this.currency = currency;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getLanguage() {
        return this.language;
    }
}
