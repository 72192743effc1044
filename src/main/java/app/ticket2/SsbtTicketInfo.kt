/*
 * Holds one ticket's state as an immutable value (amounts, times, status enums, legs and groups)
 * with no logic of its own.
 */
package app.ticket2

import fortuna.core.jalvedor.model.navipro.SalesChannel
import fortuna.core.jalvedor.model.navipro.SsbtCurrency
import fortuna.core.jalvedor.model.navipro.SsbtProduct
import fortuna.core.jalvedor.model.navipro.SsbtResult
import fortuna.core.jalvedor.model.navipro.SsbtTicketType
import org.joda.time.DateTime

/**
 * Each property is nullable and has no default, so callers must pass every argument, using null
 * where a value is absent, and readers must null-check. Generated equals, hashCode and copy cover
 * all properties. List<Any> fields accept any element type, so their elements need casting before
 * typed use.
 */
data class SsbtTicketInfo(
    val bonuses: List<Any>?,
    val bonusesSummary: BonusesSummary?,
    val currency: SsbtCurrency?,
    val customerUsername: String?,
    val earlyCashOutSellingPrice: Double?,
    val earlyCashOutSellingStatus: Int?,
    val evaluatedTime: DateTime?,
    val grossWin: Double?,
    val groups: List<PlacedBetGroup>?,
    val id: String?,
    val legs: List<Leg2>?,
    val number: String?,
    val oddsTotal: Double?,
    val payin: Double?,
    val payoutTime: DateTime?,
    val placementProcessingFeeAmount: Double?,
    val placementProcessingFeeRate: Double?,
    val placementTime: DateTime?,
    val potentialWinning: Double?,
    val product: SsbtProduct?,
    val recreateAvailable: Boolean?,
    val result: SsbtResult?,
    val rosterCombinations: List<Any>?,
    val rosterErrors: List<Any>?,
    val salesChannel: SalesChannel?,
    val shortCode: String?,
    val stakeTotal: Double?,
    val stakes: List<Any>?,
    val stakesLineTotalElements: Int?,
    val tags: List<String>?,
    val taxAmount: Double?,
    val type: SsbtTicketType?,
    val viewedByOwner: Boolean?
)
