/*
 * Pairs a stake amount with a locked flag; both fields are required and non-null.
 */
package melnotro.jalvedor3

data class SystemStake(
		val locked: Boolean,
		val stake: Double
)
