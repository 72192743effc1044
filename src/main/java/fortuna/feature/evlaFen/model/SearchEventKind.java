/*
 * Lists three kinds of search event; getEntries returns them as one list, built at class load, in
 * declaration order.
 */
package fortuna.feature.evlaFen.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SearchEventKind {
    PREMATCH,
    LIVE,
    IVG;

    private static final EnumEntries<SearchEventKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SearchEventKind> getEntries() {
        return $ENTRIES;
    }
}
