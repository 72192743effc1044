/*
 * Holds client configuration values as Gson reads them from JSON: four button amounts, five
 * one-click bet amounts, one recommended bet amount, three ignore-changes flags, a live maximum
 * prize, upward and downward toleration values, and a few further string and flag settings.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null. Callers must handle null amounts and flags rather than assume zero or false.
 */
data class ClientConfigurationRestLegacyDto(

    @SerializedName("button1")
    val button1: Double? = null,

    @SerializedName("button2")
    val button2: Double? = null,

    @SerializedName("button3")
    val button3: Double? = null,

    @SerializedName("button4")
    val button4: Double? = null,

    @SerializedName("oneClickBet1")
    val oneClickBet1: Double? = null,

    @SerializedName("oneClickBet2")
    val oneClickBet2: Double? = null,

    @SerializedName("oneClickBet3")
    val oneClickBet3: Double? = null,

    @SerializedName("oneClickBet4")
    val oneClickBet4: Double? = null,

    @SerializedName("oneClickBet5")
    val oneClickBet5: Double? = null,

    @SerializedName("recommendedBet1")
    val recommendedBet1: Double? = null,

    @SerializedName("ignoreChangesOneClick")
    val ignoreChangesOneClick: Boolean? = null,

    @SerializedName("ignoreChangesLive")
    val ignoreChangesLive: Boolean? = null,

    @SerializedName("ignoreChangesRecommended")
    val ignoreChangesRecommended: Boolean? = null,

    @SerializedName("maxPrizeLive")
    val maxPrizeLive: Double? = null,

    @SerializedName("chatLive")
    val chatLive: String? = null,

    @SerializedName("transferujCliId")
    val transferujCliId: String? = null,

    @SerializedName("tolerationUp")
    val tolerationUp: Double? = null,

    @SerializedName("tolerationDown")
    val tolerationDown: Double? = null,

    @SerializedName("ecDisabled")
    val ecDisabled: Boolean? = null,

)
