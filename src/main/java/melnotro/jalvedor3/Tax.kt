/*
 * Holds an amount and a tax value as non-null Doubles that both default to 0.0.
 */
package melnotro.jalvedor3

data class Tax(
	val amount: Double = 0.0,
	val tax: Double = 0.0
)
