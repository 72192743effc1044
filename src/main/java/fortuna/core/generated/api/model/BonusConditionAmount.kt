/*
 * Carries one bonus condition amount record decoded from JSON by Gson, with each property bound to
 * its SerializedName key and with nested GoldenChips and BonusRedemptionDetails objects.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Apart from the two nested objects and the completionRequirements list, every value is a String,
 * so nothing is converted to a number here: fields such as fromAmount and ringfencingPercent hold
 * the JSON text, and any arithmetic on them needs parsing first. Properties left out of the JSON
 * stay null.
 */
data class BonusConditionAmount (
    @SerializedName("amountSubConditionCode")
    val amountSubConditionCode: String? = null,
    @SerializedName("bonusAmount")
    val bonusAmount: String? = null,
    @SerializedName("bonusWagering")
    val bonusWagering: String? = null,
    @SerializedName("completionRequirements")
    val completionRequirements: List<String>? = null,
    @SerializedName("currencyCode")
    val currencyCode: String? = null,
    @SerializedName("depositWagering")
    val depositWagering: String? = null,
    @SerializedName("fixedWageringAmount")
    val fixedWageringAmount: String? = null,
    @SerializedName("freeSpinsCount")
    val freeSpinsCount: String? = null,
    @SerializedName("fromAmount")
    val fromAmount: String? = null,
    @SerializedName("goldenChips")
    val goldenChips: GoldenChips? = null,
    @SerializedName("productBonusId")
    val productBonusId: String? = null,
    @SerializedName("redemptionDetails")
    val redemptionDetails: BonusRedemptionDetails? = null,
    @SerializedName("ringfencingPercent")
    val ringfencingPercent: String? = null,
    @SerializedName("toAmount")
    val toAmount: String? = null,
    @SerializedName("wageringMethod")
    val wageringMethod: String? = null,
    @SerializedName("winWagering")
    val winWagering: String? = null
)
