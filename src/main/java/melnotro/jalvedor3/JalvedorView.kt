package melnotro.jalvedor3

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.ticket.data.CurrencyCode
import org.joda.time.DateTime

/**
 * Every property is nullable and defaults to null, so JalvedorView() with no arguments is valid and
 * any subset of fields may be set; readers must treat each field as possibly absent. As a data
 * class, equals, hashCode and copy cover all fields, with lists, maps and dates compared by their
 * own equals.
 */
data class JalvedorView(
    val jalvedorId: String? = null,
    val jalvedorNumber: String? = null,
    val shortCode: String? = null,
    val jalvedorResult: JalvedorResult? = null,
    val jalvedorState: JalvedorState? = null,
    val jalvedorType: JalvedorType? = null,
    val productOrigin: List<Product>? = null,
    val bonus: Double? = null,
    val bonuses: List<JalvedorBonus>? = null,
    val cancelReason: String? = null,
    val currency: CurrencyCode? = null,
    val customer: JalvedorCustomerData? = null,
    val groups: Map<String, GroupView>? = null,
    val language: String? = null,
    val legs: List<LegView>? = null,
    val oddsTotal: Double? = null,
    val overaskInfo: OveraskInfo? = null,
    val payoutDetails: PayoutData? = null,
    val tax: TaxData? = null,
    val placementDetails: JalvedorPlacementData? = null,
    val earlyCashoutInfo: EarlyCashoutInfo? = null,
    val potentialWinning: Double? = null,
    val potentialWinningAlt: Double? = null,
    val productType: JalvedorProductType? = null,
    val salesChannel: TerminalChannel? = null,
    val securityCode: String? = null,
    val stake: JalvedorStake? = null,
    val storageId: Int? = null,
    val code: String? = null,
    val tags: List<String>? = null,
    val timeSettled: DateTime? = null,
    val version: String? = null,
    val roster: JalvedorRoster? = null,
    val cancelAllowed: Boolean? = null
)
