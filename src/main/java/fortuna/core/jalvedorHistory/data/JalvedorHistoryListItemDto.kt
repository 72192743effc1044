/*
 * Holds one history list entry as parsed by Gson, with each property bound to its JSON key by
 * @SerializedName, so Kotlin names can change without changing the wire format. Only the first leg
 * is carried in full. legsCount gives the total number of legs, and the winning, losing and
 * unknown leg percentages summarize the rest. Nested DTOs for legs, lottery details, result and
 * type make up the tree.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only earlyCashOutSellingPrice, earlyCashOutSellingStatus, lotteryInfo and placementTime are
 * typed nullable at this level, so code reading them must handle null.
 */
data class JalvedorHistoryListItemDto(
    @SerializedName("champ")
    val champ: Boolean,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("earlyCashOutSellingPrice")
    val earlyCashOutSellingPrice: Double?,
    @SerializedName("earlyCashOutSellingStatus")
    val earlyCashOutSellingStatus: Int?,
    @SerializedName("firstLeg")
    val firstLeg: LegDto,
    @SerializedName("id")
    val id: String,
    @SerializedName("legsCount")
    val legsCount: Int,
    @SerializedName("losingLegPercentage")
    val losingLegPercentage: Double,
    @SerializedName("lotteryInfo")
    val lotteryInfo: LotteryInfoDto?,
    @SerializedName("number")
    val number: String,
    @SerializedName("numberHashed")
    val numberHashed: String,
    @SerializedName("oddsTotal")
    val oddsTotal: Double,
    @SerializedName("payin")
    val payin: Double,
    @SerializedName("placementTime")
    val placementTime: DateTime?,
    @SerializedName("potentialWinning")
    val potentialWinning: Double,
    @SerializedName("result")
    val result: JalvedorResultDto,
    @SerializedName("stake")
    val stake: Double,
    @SerializedName("type")
    val type: JalvedorTypeDto,
    @SerializedName("unknownLegPercentage")
    val unknownLegPercentage: Double,
    @SerializedName("winningLegPercentage")
    val winningLegPercentage: Double,
) {
    /**
     * Every leg property is nullable, so a leg whose JSON lacks any key still maps, and each field
     * needs a null check.
     */
    data class LegDto(
        @SerializedName("eventId")
        val eventId: String?,
        @SerializedName("fixtureName")
        val fixtureName: String?,
        @SerializedName("marketId")
        val marketId: Int?,
        @SerializedName("marketName")
        val marketName: String?,
        @SerializedName("result")
        val result: LegResultDto?,
        @SerializedName("selectionId")
        val selectionId: Int?,
        @SerializedName("selectionName")
        val selectionName: String?,
        @SerializedName("selectionOdd")
        val selectionOdd: Double?,
        @SerializedName("sportName")
        val sportName: String?,
        @SerializedName("tournamentName")
        val tournamentName: String?,
        @SerializedName("type")
        val type: LegTypeDto?
    )
}
