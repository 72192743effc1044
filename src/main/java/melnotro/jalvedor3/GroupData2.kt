/*
 * Holds one group's legs and odds; only groupId is required, and banker defaults to false.
 */
package melnotro.jalvedor3

data class GroupData2 (
    val groupId: Int,
    val name: String? = null,
    val legs: List<JalvedorLegData>? = null,
    val banker: Boolean? = false,
    val oddsEarlyCashout: Double? = null,
    val oddsPlaced: Double ? =null,
    val oddsSettled: Double? = null
)
