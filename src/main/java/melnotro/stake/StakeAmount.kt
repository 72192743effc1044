package melnotro.stake

/**
 * The stake as typed into the slip's stake field, with the validation error of that text (null
 * when the text is a valid stake).
 */
data class StakeAmount(
    val value: String,
    val error: String?,
)
