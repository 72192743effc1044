/*
 * Binds one payment kind to the selection callback and forwards it unchanged on each click.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.ticket.data.PaymentKind

private class PaymentKindSelectedAction(
    private val onPaymentTypeSelected: (PaymentKind) -> Unit,
    private val paymentKind: PaymentKind,
) : () -> Unit {
    override fun invoke() {
        onPaymentTypeSelected(paymentKind)
    }
}
