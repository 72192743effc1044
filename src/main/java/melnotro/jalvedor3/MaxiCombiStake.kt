/*
 * Pairs a total-stake lock flag with a list of systems; neither has a default.
 */
package melnotro.jalvedor3

data class MaxiCombiStake(
    val totalStakeLocked: Boolean,
    val systems: List<System>
)
