/*
 * Column types for a mini scoreboard, one total score and two partial scores; getEntries returns
 * one entries list created at class load.
 */
package fortuna.core.offer.data.model.miniscoreboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MiniScoreBoardColumnType {
    TOTAL_SCORE,
    PARTIAL_SCORE_L1,
    PARTIAL_SCORE_L2;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MiniScoreBoardColumnType> getEntries() {
        return $ENTRIES;
    }
}
