/*
 * Holds a pay-in tax amount with its rate and coefficient, all required.
 */
package melnotro.jalvedor3

data class PayinTax(
    val amount: Int,
    val taxRate: Double,
    val coefficient: Double
)
