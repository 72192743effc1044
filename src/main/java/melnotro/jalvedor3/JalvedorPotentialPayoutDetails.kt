/*
 * Holds potential win amounts, each defaulting to zero, plus an optional tax.
 */
package melnotro.jalvedor3

data class JalvedorPotentialPayoutDetails(
    val winGross: Double = 0.0,
    val winNet: Double = 0.0,
    val winAlt: Double = 0.0,
    val winGrossWithoutBonus: Double = 0.0,
    val tax: Tax? = null
)
