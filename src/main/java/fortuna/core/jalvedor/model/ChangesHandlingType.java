/*
 * Enumerates four modes for handling changes; getEntries returns the constant list that is cached
 * once at class initialisation.
 */
package fortuna.core.jalvedor.model;

import java.io.Serializable;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ChangesHandlingType implements Serializable {
    NONE,
    IGNORE,
    UPWARD,
    TOLERATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
