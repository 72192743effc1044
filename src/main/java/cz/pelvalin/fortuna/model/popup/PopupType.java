/*
 * Lists the popup kinds. getEntries returns a list of all the constants, built once from values().
 */
package cz.pelvalin.fortuna.model.popup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PopupType {
    CONSENT,
    OFFER_BONUS,
    ACTIVATED_BONUS,
    MONEY_BONUS,
    OFFER_BONUS_SUCCESS,
    OFFER_BONUS_FAIL,
    PROGRESS,
    CONSENT_RESULT,
    EXCLUSION,
    UPDATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
