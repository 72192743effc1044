package melnotro.payment

import fortuna.core.compose.ui.ods.ButtonState

/**
 * Confirmation dialog in which every field, both buttons included, is required.
 */
data class ConfirmationLayoutState(
    val title: String,
    val message: String,
    val confirmButton: ButtonState,
    val cancelButton: ButtonState,
)
