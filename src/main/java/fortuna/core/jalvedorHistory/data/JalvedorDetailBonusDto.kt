/*
 * Gson model of one bonus in a detail response, with nested enums for its state and flow type.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class JalvedorDetailBonusDto(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("state") val state: BonusStateDto?,
    @SerializedName("bonusFlowType") val bonusFlowType: BonusFlowTypeDto?,
    @SerializedName("bonusValue") val bonusValue: Double?,
    @SerializedName("bonusPercentage") val bonusPercentage: Double?,
) {
    /**
     * Gson matches constants by name, and a value that matches no constant is read as null.
     */
    enum class BonusStateDto {
        ACTIVE,
        CANCELLED,
        REMOVED,
        TO_BE_CANCELLED,
    }

    enum class BonusFlowTypeDto {
        BONUS_MONEY,
        RISK_FREE_BET,
        ODDS_MULTIPLIER,
        DIRECT_CASH,
        DEPOSIT_BONUS,
        RFB_WITH_DEPOSIT,
        DEPOSIT_WITHOUT_WAGERING,
        WHEEL_OF_FORTUNE,
    }
}
