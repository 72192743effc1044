/*
 * Lists three kinds of homepage change: deleted, created and updated; getEntries returns them as
 * an immutable Kotlin EnumEntries list.
 */
package cz.pelvalin.fortuna.model.homepage;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum HomepageChangeType {
    DELETED,
    CREATED,
    UPDATED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
