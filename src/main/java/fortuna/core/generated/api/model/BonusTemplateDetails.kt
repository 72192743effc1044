/*
 * Holds the full configuration of one bonus template as it is read from or written to JSON through
 * Gson, and has no behaviour of its own. Each property has a SerializedName key equal to its own
 * name, so renaming a Kotlin property keeps the JSON key the same, while editing a key string
 * changes which JSON field it binds to. Nested lists and objects, such as conditions,
 * translations, expiration rules and redemption details, are other model types that Gson fills in
 * turn. Dates, timestamps, percentages and wagering amounts are kept as plain strings, so callers
 * that read them do any parsing or arithmetic.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter is nullable and defaults to null, so on the JVM Kotlin also
 * generates a no-argument constructor. Gson can build the object through it and set only the
 * fields present in the JSON, so every missing key stays null instead of causing an error. Callers
 * must therefore treat null as "not provided" for each flag: JSON without closed gives closed ==
 * null, which is neither true nor false. As a data class, equals and hashCode cover all properties
 * and compare lists element by element, and copy changes one setting, such as priority, while
 * keeping the rest.
 */
data class BonusTemplateDetails(
    @SerializedName("afterWager")
    val afterWager: Boolean? = null,
    @SerializedName("amountNeededOnIssuing")
    val amountNeededOnIssuing: Boolean? = null,
    @SerializedName("bonusConditions")
    val bonusConditions: List<BonusConditionDetails>? = null,
    @SerializedName("bonusCostProduct")
    val bonusCostProduct: String? = null,
    @SerializedName("bonusFamily")
    val bonusFamily: String? = null,
    @SerializedName("bonusTcUrl")
    val bonusTcUrl: String? = null,
    @SerializedName("bonusTranslations")
    val bonusTranslations: List<BonusTranslation>? = null,
    @SerializedName("bonusWagering")
    val bonusWagering: String? = null,
    @SerializedName("closed")
    val closed: Boolean? = null,
    @SerializedName("closing")
    val closing: Boolean? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("completionRequirementType")
    val completionRequirementType: String? = null,
    @SerializedName("completionRequirements")
    val completionRequirements: List<String>? = null,
    @SerializedName("coupon")
    val coupon: Boolean? = null,
    @SerializedName("deactivated")
    val deactivated: Boolean? = null,
    @SerializedName("declinable")
    val declinable: Boolean? = null,
    @SerializedName("declineOnWithdraw")
    val declineOnWithdraw: Boolean? = null,
    @SerializedName("declineOnWithdrawBalances")
    val declineOnWithdrawBalances: List<String>? = null,
    @SerializedName("depositWagering")
    val depositWagering: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("displayBonusFundsSeperately")
    val displayBonusFundsSeperately: Boolean? = null,
    @SerializedName("doNotRedeemOnNextBonus")
    val doNotRedeemOnNextBonus: Boolean? = null,
    @SerializedName("dontDeclineOnFundTransferWithdraw")
    val dontDeclineOnFundTransferWithdraw: Boolean? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("expirationRules")
    val expirationRules: List<BonusExpirationRule>? = null,
    @SerializedName("fixedWageringAmount")
    val fixedWageringAmount: String? = null,
    @SerializedName("frozen")
    val frozen: Boolean? = null,
    @SerializedName("gameWeightsConfiguration")
    val gameWeightsConfiguration: GameWeightsConfiguration? = null,
    @SerializedName("gamingContext")
    val gamingContext: GamingContext? = null,
    @SerializedName("gamingContextCode")
    val gamingContextCode: Long? = null,
    @SerializedName("gamingContextLastModifyTimestamp")
    val gamingContextLastModifyTimestamp: String? = null,
    @SerializedName("iteration")
    val iteration: String? = null,
    @SerializedName("iterationOther")
    val iterationOther: Long? = null,
    @SerializedName("manualBonusConditions")
    val manualBonusConditions: List<ManualBonusCondition>? = null,
    @SerializedName("marketingName")
    val marketingName: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("nextBonuses")
    val nextBonuses: List<NextBonusCondition>? = null,
    @SerializedName("overrideBonusProduct")
    val overrideBonusProduct: Boolean? = null,
    @SerializedName("playType")
    val playType: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("product")
    val product: String? = null,
    @SerializedName("redeemAwBonusUntimely")
    val redeemAwBonusUntimely: Boolean? = null,
    @SerializedName("redemptionDetails")
    val redemptionDetails: BonusRedemptionDetails? = null,
    @SerializedName("ringfencingPercent")
    val ringfencingPercent: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("templateLastModifyTimestamp")
    val templateLastModifyTimestamp: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("triggers")
    val triggers: List<String>? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("useBonusMoneyAfterMainBalance")
    val useBonusMoneyAfterMainBalance: Boolean? = null,
    @SerializedName("useBonusMoneyFirst")
    val useBonusMoneyFirst: Boolean? = null,
    @SerializedName("wageringCoefficients")
    val wageringCoefficients: List<StringKeyValue>? = null,
    @SerializedName("wageringMethod")
    val wageringMethod: String? = null,
    @SerializedName("winWagering")
    val winWagering: String? = null,
)
