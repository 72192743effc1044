/*
 * Defines fifteen early cash-out error-code constants. getEntries exposes them as one list, built
 * from values() in declaration order, so reordering the constants changes that list and every
 * ordinal.
 */
package fortuna.core.jalvedor.model.earlycashout;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EarlyCashOutErrorCode {
    EC_DISABLED,
    LEG_LOOSING,
    ALL_LEGS_EVALUATED,
    JALVEDOR_NOT_ACCEPTED,
    EC_PRODUCT_DISABLED,
    EC_NOT_ALLOWED_WEB_RETAIL,
    EC_NOT_ALLOWED_RETAIL_WEB,
    EC_MAX_WINNING,
    LEG_UNKNOWN_RESULT_CLOSED,
    NOT_ENOUGH_WINNING_LEGS,
    SELLING_VALUE_GRATER_THAN_MIN_RATION_STAKE,
    ALREADY_IN_AUTHORIZATION_SAME_PRICE,
    SELLING_PRICE_BELLOW_ZERO,
    EC_ALLOWED,
    STRATEGY_VIOLATION;

    /**
     * Built once during class initialization, so each getEntries call returns this same instance
     * instead of copying values() again.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
