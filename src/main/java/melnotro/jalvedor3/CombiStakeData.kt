/*
 * Immutable stake breakdown per combination and per line; all fields default to null.
 */
package melnotro.jalvedor3

data class CombiStakeData(
    val calculated: Boolean? = null,
    val numOfValidLines: Int? = null,
    val stakePerCombination: Double? = null,
    val stakePerLine: Double? = null
)
