package melnotro.jalvedor.footer

/**
 * Immutable footer state. Equality covers text, isRetail and onClick, so a different onClick
 * object makes two otherwise equal states differ.
 */
data class CombinedJalvedorFooterState(
    val text: String,
    val isRetail: Boolean,
    val onClick: () -> Unit,
)
