/*
 * Holds a handling fee's amount, its rate and its FeeType; every field defaults to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class HandlingFeeData(
    val amount: Double? = null,
    val feeRate: Double? = null,
    val feeType: FeeType? = null
) {
    enum class FeeType {
        PAYMENT_BASED_MINUS,
        PAYMENT_BASED_PART,
        STAKE_BASED_PLUS,
        NONE
    }
}
