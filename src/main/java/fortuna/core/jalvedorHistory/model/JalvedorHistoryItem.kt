/*
 * Immutable record for one history entry, carrying money figures, odds, leg counts and leg
 * percentages, the first leg, and its result and type.
 */
package fortuna.core.jalvedorHistory.model

import fortuna.core.currency.domain.Currency
import org.joda.time.DateTime

data class JalvedorHistoryItem(
    val isChampionship: Boolean,
    val currency: Currency,
    val earlyCashOutSellingPrice: Double?,
    val earlyCashOutSellingStatus: Int?,
    val firstLeg: Leg,
    val id: String,
    val legsCount: Int,
    val losingLegPercentage: Double,
    val winningLegPercentage: Double,
    val unknownLegPercentage: Double,
    val lotteryInfo: LotteryInfo?,
    val number: String,
    val numberHashed: String,
    val oddsTotal: Double,
    val payin: Double,
    val placementTime: DateTime?,
    val potentialWinning: Double,
    val result: JalvedorResult,
    val stake: Double,
    val type: JalvedorType
)
