package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class MatchingBonus (
    /* When the bonus was accepted by the player. */
    @SerializedName("acceptDate") val acceptDate: String? = null,
    /* The awarded bonus amount. */
    @SerializedName("amount") val amount: Money? = null,
    /* The bonus amount that will be added to player's account. */
    @SerializedName("amountOnBalance") val amountOnBalance: Money? = null,
    @SerializedName("betLimit") val betLimit: Money? = null,
    /* The bonus instance code */
    @SerializedName("bonusInstanceCode") val bonusInstanceCode: String? = null,
    @SerializedName("bonusTcUrl") val bonusTcUrl: String? = null,
    /* The completion date */
    @SerializedName("completionDate") val completionDate: String? = null,
    /* A bonus can consist of multiple completion requirements. E.g. first a wagering requirement, second a points to wager requirements. */
    @SerializedName("completionRequirementStatuses") val completionRequirementStatuses: List<CompletionRequirementStatus>? = null,
    @SerializedName("completionRequirementType") val completionRequirementType: String? = null,
    @SerializedName("completionType") val completionType: Int? = null,
    /* If true, bonus will be declined when money is withdrawn. */
    @SerializedName("declineOnWithdraw") val declineOnWithdraw: Boolean? = null,
    @SerializedName("declineOnWithdrawBalances") val declineOnWithdrawBalances: List<String>? = null,
    /* When a bonus completion requirement is pending, this is the expire date the bonus expires when due requirement is not met. */
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("expirationRules") val expirationRules: List<BonusExpirationRule>? = null,
    @SerializedName("freeSpinsCount") val freeSpinsCount: Long? = null,
    @SerializedName("freeSpinsCountRemaining") val freeSpinsCountRemaining: Long? = null,
    @SerializedName("gamingContextCode") val gamingContextCode: Long? = null,
    @SerializedName("gamingContextLastModifyTimestamp") val gamingContextLastModifyTimestamp: String? = null,
    /* If not null, this contains information about the golden chips balance as part of the bonus. */
    @SerializedName("goldenChips") val goldenChips: GoldenChipsBonusDetails? = null,
    @SerializedName("initialWagering") val initialWagering: Money? = null,
    /* When the bonus instance was created. */
    @SerializedName("issueDate") val issueDate: String? = null,
    /* Comment why bonus was issued. May represent a system info too. */
    @SerializedName("issuingComment") val issuingComment: String? = null,
    @SerializedName("marketingName") val marketingName: String? = null,
    @SerializedName("noDeclineOnFTWDReq") val noDeclineOnFTWDReq: Boolean? = null,
    @SerializedName("nonRedeemableWithWagering") val nonRedeemableWithWagering: Boolean? = null,
    @SerializedName("owningService") val owningService: String? = null,
    /* Winnings from this percentage bonus. */
    @SerializedName("pendingWinnings") val pendingWinnings: Money? = null,
    /* Play type identifies where the player plays / has played. */
    @SerializedName("playType") val playType: String? = null,
    /* Defines how many coins from total handled in the main wallet need to be wagered to release funds. */
    @SerializedName("pointsLeftToWager") val pointsLeftToWager: String? = null,
    /* Defines how many coins need to be wagered to release funds. */
    @SerializedName("pointsToWager") val pointsToWager: String? = null,
    /* If the product is empty the bonus is valid for all products. */
    @SerializedName("product") val product: String? = null,
    /* The redeemed amount. */
    @SerializedName("redeemedAmount") val redeemedAmount: Money? = null,
    /* BonusInstanceCode for the remote system when integrating with external bonus systems. */
    @SerializedName("remoteBonusId") val remoteBonusId: String? = null,
    /* Comment why bonus was removed. */
    @SerializedName("removalComment") val removalComment: String? = null,
    /* Bonus removal reason. */
    @SerializedName("removalReason") val removalReason: Int? = null,
    /* If not null, this shows how much of the bonus has been removed. */
    @SerializedName("removedAmount") val removedAmount: Money? = null,
    /* Remaining number of free spins that have been removed from the players account. */
    @SerializedName("removedFreeSpinsCount") val removedFreeSpinsCount: Long? = null,
    /* Removed golden chip count. */
    @SerializedName("removedGoldenChipCount") val removedGoldenChipCount: Long? = null,
    @SerializedName("status") val status: String? = null,
    /* The bonus definition code */
    @SerializedName("templateCode") val templateCode: String? = null,
    /* Default name of the bonus template. */
    @SerializedName("templateDefaultName") val templateDefaultName: String? = null,
    /* The last modification date of the bonus template. */
    @SerializedName("templateLastModifyTimestamp") val templateLastModifyTimestamp: String? = null,
    /* Name of the bonus template that will be shown to the player. */
    @SerializedName("templateName") val templateName: String? = null,
    @SerializedName("triggers") val triggers: List<String>? = null,
    /* The staked amount till now. */
    @SerializedName("wagering") val wagering: Money? = null,
    /* Describes what number will remain during wagering. */
    @SerializedName("wageringMethod") val wageringMethod: String? = null,
    /* If bonus did not yet start the date when the bonus will start */
    @SerializedName("wageringStartDate") val wageringStartDate: String? = null
)
