/*
 * Describes one system by its index, enabled flag, active combination count and its system and
 * combination stakes; every field is required.
 */
package melnotro.jalvedor3

data class System(
		val index: Int,
		val enabled: Boolean,
		val activeCombinationsCount: Int,
		val systemStake: SystemStake,
		val combinationStake: CombinationStake
)
