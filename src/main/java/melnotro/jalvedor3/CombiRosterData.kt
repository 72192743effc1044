/*
 * Immutable combination entry pairing odd, stake and winnings with a CombinationResult; every
 * field is optional and defaults to null.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.CombinationResult

data class CombiRosterData(
    val name: String? = null,
    val odd: Double? = null,
    val stake: Double? = null,
    val winning: Double? = null,
    val falcAccumulatedWinning: Double? = null,
    val combinationResult: CombinationResult? = null
)
