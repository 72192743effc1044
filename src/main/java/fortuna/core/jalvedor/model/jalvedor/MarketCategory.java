package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * EXPERT here is a separate type from JalvedorType.EXPERT despite the shared name.
 */
public enum MarketCategory {
    STANDARD,
    AFAVPLUS,
    HFAVPLUS,
    EXPERT,
    TERNO,
    FAVORIT,
    AUTOWINNING,
    JOINED,
    MATCH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
