/*
 * Gson reads and writes these constants through their @SerializedName strings, not through the
 * Java constant names, and all seven are listed once at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BonusFlowType {

    /**
     * Each annotation string now equals its constant name. Renaming a constant without touching
     * its annotation leaves the JSON form unchanged, while editing the string changes which
     * payloads match.
     */
    @SerializedName("DIRECT_CASH") DIRECT_CASH,

    @SerializedName("BONUS_MONEY") BONUS_MONEY,

    @SerializedName("DEPOSIT_BONUS") DEPOSIT_BONUS,

    @SerializedName("RISK_FREE_BET") RISK_FREE_BET,

    @SerializedName("ODDS_MULTIPLIER") ODDS_MULTIPLIER,

    @SerializedName("RFB_WITH_DEPOSIT") RFB_WITH_DEPOSIT,

    @SerializedName("DEPOSIT_WITHOUT_WAGERING") DEPOSIT_WITHOUT_WAGERING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
