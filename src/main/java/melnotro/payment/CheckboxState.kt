package melnotro.payment

/**
 * A titled checkbox; onSelected receives the new value.
 */
data class CheckboxState(
    val title: String,
    val isSelected: Boolean,
    val onSelected: (Boolean) -> Unit,
)
