/*
 * Two tabs, ACTIVE and SHOP, each bound at construction to a localisation StringKey that getKey
 * returns. The title key therefore travels with the constant itself.
 */
package fortuna.core.jalvedor.ui;

import kotlin.enums.EnumEntries;

import fortuna.core.localisation.domain.StringKey;

import kotlin.enums.EnumEntriesKt;

public enum BonusTab {
    ACTIVE(StringKey.COMBINED_BETSLIPS_BONUSES_ACTIVE_TITLE),
    SHOP(StringKey.COMBINED_BETSLIPS_BONUSES_SHOP_TITLE);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant by the enum constructor. It is final, so it cannot be swapped later.
     */
    private final StringKey key;

    BonusTab(StringKey key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final StringKey getKey() {
        return this.key;
    }
}
