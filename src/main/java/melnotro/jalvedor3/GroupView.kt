/*
 * A group of legs within a bet, with its odds when placed, settled and at early cash-out, plus
 * minAko, banker flag and combination result.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.CombinationResult

data class GroupView(
    val banker: Boolean? = null,
    val groupId: Int? = null,
    val legs: List<LegView>? = null,
    val minAko: Int? = null,
    val name: String? = null,
    val oddsEarlyCashout: Double? = null,
    val oddsPlaced: Double? = null,
    val oddsSettled: Double? = null,
    val combinationResult: CombinationResult? = null
)
