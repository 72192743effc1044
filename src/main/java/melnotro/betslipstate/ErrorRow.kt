package melnotro.betslipstate

/**
 * One combination error with the win range it applies to.
 */
data class ErrorRow(
    val error: String,
    val leftPrice: String,
    val rightPrice: String,
)
