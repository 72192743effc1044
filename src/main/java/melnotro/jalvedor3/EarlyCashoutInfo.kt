/*
 * Groups a nullable selling status code with nullable selling price and odds values, all
 * defaulting to null.
 */
package melnotro.jalvedor3

data class EarlyCashoutInfo(
    val sellingStatus: Int? = null,
		val sellingPrice: Double? = null,
		val sellingOddsValue: Double? = null,
)
