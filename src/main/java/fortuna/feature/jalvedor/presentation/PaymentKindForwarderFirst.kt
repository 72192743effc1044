/*
 * Wraps a payment-kind callback and passes each payment kind to it unchanged, with no filtering.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.ticket.data.PaymentKind

internal class PaymentKindForwarderFirst(
    private val onPaymentTypeChanged: (PaymentKind) -> Unit,
) : (PaymentKind) -> Unit {
    override fun invoke(paymentKind: PaymentKind) {
        onPaymentTypeChanged(paymentKind)
    }
}
