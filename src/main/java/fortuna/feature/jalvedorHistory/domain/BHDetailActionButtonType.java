/*
 * Enum of six constants. getEntries hands every caller the same entries object, which is created
 * once from values() in the static initializer.
 */
package fortuna.feature.jalvedorHistory.domain;

import kotlin.enums.EnumEntriesKt;

public enum BHDetailActionButtonType {
    RECREATE,
    SHARE_ARENA,
    SHARE,
    LIVE_SCORE,
    CLAIM,
    CANCEL;

    private static final /* synthetic */ melnotro.nx.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static melnotro.nx.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
