/*
 * Holds bonus redemption settings as Gson maps them from JSON, with every field nullable and null
 * by default.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * The flags are nullable, so a missing flag reads as null rather than false; the threshold and
 * limits arrive as strings, so any arithmetic needs parsing first.
 */
data class BonusRedemptionDetails(

    @SerializedName("depositForRedemption")
    val depositForRedemption: Boolean? = null,

    @SerializedName("keepWinningsPending")
    val keepWinningsPending: Boolean? = null,

    @SerializedName("nonRedeemableWithWagering")
    val nonRedeemableWithWagering: Boolean? = null,

    @SerializedName("redeemThreshold")
    val redeemThreshold: String? = null,

    @SerializedName("redemptionLimitFixed")
    val redemptionLimitFixed: String? = null,

    @SerializedName("redemptionLimitMethod")
    val redemptionLimitMethod: String? = null,

    @SerializedName("redemptionLimitPercent")
    val redemptionLimitPercent: String? = null

)
