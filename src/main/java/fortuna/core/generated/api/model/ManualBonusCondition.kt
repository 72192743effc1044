/*
 * Holds a manual bonus condition read from JSON by Gson, with the amount and redeem threshold kept
 * as strings and the limits as a list of BonusConditionTotal.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ManualBonusCondition(
    @SerializedName("bonusAmount")
    val bonusAmount: String? = null,

    @SerializedName("currencyCode")
    val currencyCode: String? = null,

    @SerializedName("limits")
    val limits: List<BonusConditionTotal>? = null,

    @SerializedName("redeemThreshold")
    val redeemThreshold: String? = null,

    @SerializedName("useForAutoConversion")
    val useForAutoConversion: Boolean? = null
)
