/*
 * Immutable selection record with odds, limits and a MarketState; only name lacks a default, so
 * every construction must pass it, even as null.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.MarketState

data class SelectionData(
    val selectionId: Int? = null,
    val minAko: Int? = null,
    val minOdds: Double? = null,
    val names: Map<String, String>? = null,
    val name: String?,
    val odds: Double? = null,
    val outcomeId: Int? = null,
    val state: MarketState? = null
)
