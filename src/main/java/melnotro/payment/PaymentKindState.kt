package melnotro.payment

import fortuna.core.compose.ui.ods.ButtonState

/**
 * The payment-kind sheet: its title, an optional description, one item per payment kind with its
 * balance, and the confirm button.
 */
data class PaymentKindState(
    val title: String,
    val description: String?,
    val balances: List<PaymentKindItemState>,
    val button: ButtonState,
)
