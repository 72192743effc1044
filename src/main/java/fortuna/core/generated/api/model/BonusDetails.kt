/*
 * Describes one bonus as a Gson-mapped data object, made of plain nullable fields and nested model
 * types such as Money, BonusStats, BonusAction and BonusRedemptionDetails. Each property's
 * @SerializedName string fixes the JSON key used for both reading and writing, independent of the
 * Kotlin property name. The class has no logic and holds no shared state, so it can be built field
 * by field or filled by Gson in any order.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so Kotlin on the JVM also generates a
 * parameterless constructor that Gson can call. Any key missing from the JSON therefore stays null
 * rather than failing; for example, {"status": 2} yields status = 2 and null everywhere else.
 * Callers must null-check every field, including the lists and nested objects. Renaming a property
 * is harmless, but editing an annotation string (for example "displayBonusFundsSeperately")
 * changes the wire key and stops that value from matching. As a data class, equals, hashCode, copy
 * and toString cover all the properties.
 */
data class BonusDetails(

    @SerializedName("actions") val actions: List<BonusAction>? = null,

    @SerializedName("amount") val amount: Money? = null,

    @SerializedName("amountOnBalance") val amountOnBalance: Money? = null,

    @SerializedName("betLimit") val betLimit: Money? = null,

    @SerializedName("bonusCostProduct") val bonusCostProduct: String? = null,

    @SerializedName("bonusInstanceCode") val bonusInstanceCode: String? = null,

    @SerializedName("bonusStats") val bonusStats: BonusStats? = null,

    @SerializedName("bonusTcUrl") val bonusTcUrl: String? = null,

    @SerializedName("comments") val comments: String? = null,

    @SerializedName("completionDate") val completionDate: String? = null,

    @SerializedName("completionRequirementStatuses") val completionRequirementStatuses: List<CompletionRequirementStatuses>? = null,

    @SerializedName("completionRequirementType") val completionRequirementType: String? = null,

    @SerializedName("completionType") val completionType: Int? = null,

    @SerializedName("declinable") val declinable: Boolean? = null,

    @SerializedName("declineOnWithdraw") val declineOnWithdraw: Boolean? = null,

    @SerializedName("declineOnWithdrawBalances") val declineOnWithdrawBalances: List<String>? = null,

    @SerializedName("displayBonusFundsSeperately") val displayBonusFundsSeperately: Boolean? = null,

    @SerializedName("dontDeclineOnFundTransferWithdraw") val dontDeclineOnFundTransferWithdraw: Boolean? = null,

    @SerializedName("endDate") val endDate: Int? = null,

    @SerializedName("expirationRules") val expirationRules: List<BonusExpirationRule>? = null,

    @SerializedName("freeSpinsCount") val freeSpinsCount: Long? = null,

    @SerializedName("gamingContextCode") val gamingContextCode: String? = null,

    @SerializedName("gamingContextLastModifyTimestamp") val gamingContextLastModifyTimestamp: String? = null,

    @SerializedName("goldenChips") val goldenChips: GoldenChipsBonusDetails? = null,

    @SerializedName("initialWagering") val initialWagering: Money? = null,

    @SerializedName("marketingName") val marketingName: String? = null,

    @SerializedName("pendingWinnings") val pendingWinnings: Money? = null,

    @SerializedName("playType") val playType: String? = null,

    @SerializedName("pointsLeftToWager") val pointsLeftToWager: String? = null,

    @SerializedName("pointsToWager") val pointsToWager: String? = null,

    @SerializedName("product") val product: String? = null,

    @SerializedName("promotionalCode") val promotionalCode: String? = null,

    @SerializedName("redemptionDetails") val redemptionDetails: BonusRedemptionDetails? = null,

    @SerializedName("remoteBonusId") val remoteBonusId: String? = null,

    @SerializedName("removalComments") val removalComments: String? = null,

    @SerializedName("removalReason") val removalReason: Int? = null,

    @SerializedName("ringFencedAmount") val ringFencedAmount: Money? = null,

    @SerializedName("status") val status: Int? = null,

    @SerializedName("templateCode") val templateCode: String? = null,

    @SerializedName("templateDefaultName") val templateDefaultName: String? = null,

    @SerializedName("templateLastModifyTimestamp") val templateLastModifyTimestamp: String? = null,

    @SerializedName("templateName") val templateName: String? = null,

    @SerializedName("useBonusMoneyAfterMainBalance") val useBonusMoneyAfterMainBalance: String? = null,

    @SerializedName("useBonusMoneyFirst") val useBonusMoneyFirst: Boolean? = null,

    @SerializedName("wagerType") val wagerType: String? = null,

    @SerializedName("wagering") val wagering: Money? = null
)
