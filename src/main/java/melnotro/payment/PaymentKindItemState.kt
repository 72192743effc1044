package melnotro.payment

/**
 * One payment kind of the payment-kind sheet: its name, its balance, its fee, whether it is
 * selected, and what selecting it does.
 */
data class PaymentKindItemState(
    val name: String,
    val description: String,
    val fee: String,
    val selected: Boolean,
    val onSelected: () -> Unit,
)
