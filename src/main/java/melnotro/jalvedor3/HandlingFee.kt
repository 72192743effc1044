/*
 * A handling fee given by its amount, rate and type.
 */
package melnotro.jalvedor3

data class HandlingFee(
    val amount: Double,
    val feeRate: Double,
    val feeType: String,
)
