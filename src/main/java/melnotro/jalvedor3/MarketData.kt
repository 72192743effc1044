/*
 * Describes one market, where only marketId is required and every other field, including limits,
 * localized names, shortcuts and state, is nullable and defaults to null.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.MarketCategory
import fortuna.core.jalvedor.model.jalvedor.MarketState

/**
 * Generated equality compares every field, so two instances with the same marketId but different
 * data are unequal.
 */
data class MarketData(
    val marketId: Int,
    val category: MarketCategory? = null,
    val groupId: Int? = null,
    val parentId: Int? = null,
    val infoNumber: Int? = null,
    val marketLimits: MarketLimitsData? = null,
    val marketTypeId: Int? = null,
    val names: Map<String, String>? = null,
    val name: String? = null,
    val note: String? = null,
    val parameter: String? = null,
    val outcomeResult: String? = null,
    val shortcut: String? = null,
    val shortcuts: Map<String, String>? = null,
    val additionalProperties: String? = null,

    val state: MarketState? = null
)
