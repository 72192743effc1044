/*
 * Lists the states a client account can be in, from reserved and registered through verified and
 * activated to restricted, blocked or limited.
 */
package cz.pelvalin.fortuna.model.navipro.client;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClientStatus {
    RESERVED, REGISTERED, CONFIRMED, VERIFIED, ACTIVATED, RESTRICTED, BLOCKED, LIMITED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
