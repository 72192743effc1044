/*
 * Holds one jalvedor's values as a flat, immutable record with no logic of its own. Every property
 * is a read-only nullable val that defaults to null, so callers can build it from any subset of
 * named arguments and leave the rest unset.
 */
package melnotro.jalvedor3

import app.ticket2.BonusesSummary
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.ticket.data.CurrencyCode

/**
 * As a data class it derives equals, hashCode, toString, copy and componentN from all 33
 * constructor properties, and copy(...) is the way to change a field. Paired values such as legs
 * and legCount, or bonus and bonuses, are stored independently, so nothing here keeps them
 * consistent, and readers must handle null for each one.
 */
public data class JalvedorTemplateData(
    public val jalvedorId: String? = null,
    public val jalvedorNumber: String? = null,
    public val jalvedorToken: String? = null,
    public val jalvedorType: JalvedorType? = null,
    public val bonus: Double? = null,
    public val bonuses: List<JalvedorBonus>? = null,
    public val conthash: String? = null,
    public val country: String? = null,
    public val currency: CurrencyCode? = null,
    public val groups: Map<String, GroupData2>? = null,
    public val legs: List<JalvedorLegData>? = null,
    public val legCount: Int? = null,
    public val minAkoCount: Int? = null,
    public val minAkoOk: Boolean? = null,
    public val oddsTotal: Double? = null,
    public val tax: TaxData? = null,
    public val payinTax: PayinTax? = null,
    public val potentialWinning: Double? = null,
    public val potentialWinningAlt: Double? = null,
    public val potentialGrossWinning: Double? = null,
    public val productType: JalvedorProductType? = null,
    public val productOrigin: List<Product>? = null,
    public val salesChannel: TerminalChannel? = null,
    public val securityCode: String? = null,
    public val stake: JalvedorStake? = null,
    public val storageId: Int? = null,
    public val code: String? = null,
    public val shortcode: String? = null,
    public val tags: List<String>? = null,
    public val timeSaved: String? = null,
    public val version: String? = null,
    public val roster: JalvedorRoster? = null,
    public val bonusesSummary: BonusesSummary? = null
)
