/*
 * Holds an amount and a tax rate as nullable Doubles defaulting to null, unlike the zero defaults
 * in Tax.
 */
package melnotro.jalvedor3

data class TaxData(
	val amount: Double? = null,
	val taxRate: Double? = null
)
