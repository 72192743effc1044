package melnotro.jalvedor3

import app.ticket2.BonusesSummary
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.ticket.data.CurrencyCode

/**
 * Every property has a default, so JalvedorData() is valid with nothing set. Readers must handle
 * null on every field except the two loyalty point counts, which fall back to 0. All properties
 * are val, so changes need copy().
 */
data class JalvedorData(
    val availableJalvedorTypes: List<JalvedorType>? = null,
    val availableGroups: List<String>? = null,
    val jalvedorId: String? = null,
    val jalvedorType: JalvedorType? = null,
    val channel: TerminalChannel? = null,
    val bonuses: List<JalvedorBonus>? = null,
    val bonusesSummary: BonusesSummary? = null,
    val country: String? = null,
    val currency: CurrencyCode? = null,
    val groups: Map<String, GroupData2>? = null,
    val handlingFee: HandlingFee? = null,
    val legs: List<JalvedorLegData>? = null,
    val messages: List<JalvedorMessage>? = null,
    val placementDetails: JalvedorPlacementData? = null,
    val productType: JalvedorProductType? = null,
    val roster: JalvedorRoster? = null,
    val stake: JalvedorStake? = null,
    val totalOdds: Double? = null,
    val loyaltyPointsGained: Int = 0,
    val potentialPayoutDetails: JalvedorPotentialPayoutDetails? = null,
    val loyaltyPointsStakeTotal: Int = 0,
    val paymentType: String? = null,
    val payinTax: PayinTax? = null,
    val config: ConfigData? = null,
)
