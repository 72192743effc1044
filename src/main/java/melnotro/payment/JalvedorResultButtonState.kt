package melnotro.payment

/**
 * One row button of the slip's result sheet. A null icon shows no image; a disabled button ignores
 * taps.
 */
data class JalvedorResultButtonState(
    val icon: Int?,
    val title: String,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
)
