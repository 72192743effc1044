/*
 * Kind constants PM, LIVE and EGAMES for mini scoreboards; getEntries returns a single list of
 * them built once.
 */
package fortuna.core.offer.data.model.miniscoreboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MiniScoreBoardKind {
    PM,
    LIVE,
    EGAMES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MiniScoreBoardKind> getEntries() {
        return $ENTRIES;
    }
}
