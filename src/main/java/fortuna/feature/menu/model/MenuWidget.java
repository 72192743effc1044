/*
 * Enumerates the seven kinds of menu widget and exposes them in declaration order through a cached
 * EnumEntries list.
 */
package fortuna.feature.menu.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MenuWidget {
    APPS,
    CAROUSEL,
    CROSS_SELL,
    EXPLORE,
    SETTINGS,
    CONTACT,
    PLAY,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
