/*
 * Mode values ONE_LINE, COLUMN and EMPTY for mini scoreboards; getEntries returns one cached list
 * of all three.
 */
package fortuna.core.offer.data.model.miniscoreboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MiniScoreBoardMode {
    ONE_LINE,
    COLUMN,

    EMPTY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MiniScoreBoardMode> getEntries() {
        return $ENTRIES;
    }
}
