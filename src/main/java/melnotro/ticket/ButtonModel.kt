package melnotro.ticket

/**
 * Equality and hash cover title, enabled and onClick. Two buttons are equal only as far as
 * Function0's own equals allows.
 */
data class ButtonModel(
    val title: String,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
