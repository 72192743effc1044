/*
 * Names four chat banner modes, inbound or outbound, each with a not-logged variant; getEntries
 * returns the cached EnumEntries list.
 */
package fortuna.core.chat.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ChatBannerMode {
    INBOUND, INBOUND_NOT_LOGGED, OUTBOUND, OUTBOUND_NOT_LOGGED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
