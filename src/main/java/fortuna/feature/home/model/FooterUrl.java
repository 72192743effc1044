/*
 * Lists four footer link kinds as an enum; getEntries returns one shared EnumEntries list, built
 * once from values() when the enum loads.
 */
package fortuna.feature.home.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FooterUrl {
    ANPC,
    JOC,
    ONJN,
    PLUS18;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
