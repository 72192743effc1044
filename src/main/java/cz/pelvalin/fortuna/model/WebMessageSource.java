/*
 * Lists the three sources HOMEPAGE, PREMATCH and LIVE; getEntries returns one EnumEntries list
 * built once from values().
 */
package cz.pelvalin.fortuna.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum WebMessageSource {
    HOMEPAGE,
    PREMATCH,
    LIVE;

    private static final EnumEntries<WebMessageSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WebMessageSource> getEntries() {
        return $ENTRIES;
    }
}
