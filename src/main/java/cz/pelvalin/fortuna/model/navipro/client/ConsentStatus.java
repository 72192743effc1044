/*
 * Lists the three answers a consent can have: agreed, pending or ignored.
 */
package cz.pelvalin.fortuna.model.navipro.client;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentStatus {
    AGREED, PENDING, IGNORED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
