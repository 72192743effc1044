/*
 * Maps the JSON body of a detail response onto Kotlin types for Gson, with Joda DateTime for
 * timestamps and nested DTOs for groups, legs, bonuses, stakes and roster rows. Each property's
 * JSON key comes from its @SerializedName annotation, not from the property name. Every field
 * except id is nullable, so consumers must handle any of them being absent.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Gson matches on the annotation string, so a property can be renamed freely while the key string
 * must stay unchanged. For example, payingTaxCoefficient is read from the key
 * "payinTaxCoefficient".
 */
data class JalvedorDetailResponseDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: JalvedorTypeDto?,
    @SerializedName("product")
    val product: JalvedorProductDto?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("shortCode")
    val shortCode: String?,
    @SerializedName("customerUsername")
    val customerUsername: String?,
    @SerializedName("viewedByOwner")
    val viewedByOwner: Boolean?,
    @SerializedName("placementDetailsTime")
    val placementDetailsTime: DateTime?,
    @SerializedName("salesChannel")
    val salesChannel: SalesChannelDto?,
    @SerializedName("result")
    val result: JalvedorResultDto?,
    @SerializedName("groups")
    val groups: List<JalvedorDetailGroupDto>?,
    @SerializedName("legs")
    val legs: List<JalvedorDetailLegDto>?,
    @SerializedName("bonuses")
    val bonuses: List<JalvedorDetailBonusDto>?,
    @SerializedName("bonusesSummary")
    val bonusesSummary: JalvedorDetailBonusesSummaryDto?,
    @SerializedName("lotteryInfo")
    val lotteryInfo: LotteryInfoDto?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("timeSettled")
    val timeSettled: DateTime?,
    @SerializedName("payoutDetailsTime")
    val payoutDetailsTime: DateTime?,
    @SerializedName("placementDetailsHandlingFeeAmount")
    val placementDetailsHandlingFeeAmount: Double?,
    @SerializedName("placementDetailsHandlingFeeFeeRate")
    val placementDetailsHandlingFeeFeeRate: Double?,
    @SerializedName("oddsTotal")
    val oddsTotal: Double?,
    @SerializedName("stakeStakeTotal")
    val stakeStakeTotal: Double?,
    @SerializedName("placementDetailsPaid")
    val placementDetailsPaid: Double?,
    @SerializedName("payoutDetailsGrossWinning")
    val payoutDetailsGrossWinning: Double?,
    @SerializedName("taxAmount")
    val taxAmount: Double?,
    @SerializedName("potentialWinning")
    val potentialWinning: Double?,
    @SerializedName("potentialWinningAlt")
    val potentialWinningAlt: Double?,
    @SerializedName("potentialGrossWinning")
    val potentialGrossWinning: Double?,
    @SerializedName("payoutDetailsWinning")
    val payoutDetailsWinning: Double?,
    @SerializedName("placementDetailsLoyaltyPoints")
    val placementDetailsLoyaltyPoints: Double?,
    @SerializedName("placementDetailsPointsPaid")
    val placementDetailsPointsPaid: Double?,
    @SerializedName("earlyCashOutSellingPrice")
    val earlyCashOutSellingPrice: Double?,
    @SerializedName("earlyCashOutSellingStatus")
    val earlyCashOutSellingStatus: Int?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("recreateAvailable")
    val recreateAvailable: Boolean?,
    @SerializedName("stakesLineTotalElements")
    val stakesLineTotalElements: Int?,
    @SerializedName("stakes")
    val stakes: List<JalvedorDetailStakeDto>?,
    @SerializedName("rosterErrors")
    val rosterErrors: List<JalvedorDetailRosterErrorDto>?,
    @SerializedName("rosterCombinations")
    val rosterCombinations: List<JalvedorDetailRosterCombinationDto>?,
    @SerializedName("payinTaxCoefficient")
    val payingTaxCoefficient: Double?,
) {
    // These constants have no @SerializedName, so Gson matches the incoming product string against
    // the constant names exactly. Renaming a constant changes which wire value it accepts. A
    // string that matches no constant leaves product null.
    enum class JalvedorProductDto {
        SPORTSBOOK_PREMATCH,
        SPORTSBOOK_COMBINED,
        SPORTSBOOK_LIVE,
        LOTO,
        VIRTUALS,
    }

    // One entry of rosterCombinations, pairing a combination name with its accumulated winning.
    // Both fields are nullable.
    data class JalvedorDetailRosterCombinationDto(
        @SerializedName("name")
        val name: String?,
        @SerializedName("accumulatedWinning")
        val accumulatedWinning: Double?,
    )

    // One entry of rosterErrors. It relates the number of errors and hits to a winning range
    // bounded by winningFrom and winningTo. Any of the four values may be missing in the JSON and
    // then stays null.
    data class JalvedorDetailRosterErrorDto(
        @SerializedName("numOfErrors")
        val numOfErrors: Int?,
        @SerializedName("numOfHits")
        val numOfHits: Int?,
        @SerializedName("winningFrom")
        val winningFrom: Double?,
        @SerializedName("winningTo")
        val winningTo: Double?,
    )

    // One entry of stakes, describing a line by its selected element count and combination count,
    // with the stake per line and per combination. No relation between these numbers is checked
    // during parsing.
    data class JalvedorDetailStakeDto(
        @SerializedName("lineSelectedElements")
        val lineSelectedElements: Int?,
        @SerializedName("lineNumberOfCombinations")
        val lineNumberOfCombinations: Int?,
        @SerializedName("stakePerLine")
        val stakePerLine: Double?,
        @SerializedName("stakePerCombination")
        val stakePerCombination: Double?,
    )
}
