/*
 * Holds a stake amount for a combination together with a flag marking it locked.
 */
package melnotro.jalvedor3

data class CombinationStake(
    val locked: Boolean,
    val stake: Double
)
