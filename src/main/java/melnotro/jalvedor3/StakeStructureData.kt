/*
 * Wraps one stake total, which stays null unless set.
 */
package melnotro.jalvedor3

data class StakeStructureData(
    val stakeTotal: Double? = null,
)
