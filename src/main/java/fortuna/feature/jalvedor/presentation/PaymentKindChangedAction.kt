/*
 * Sends the captured current payment kind to a callback that also accepts null; this action always
 * passes a non-null value.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.ticket.data.PaymentKind

private class PaymentKindChangedAction(
    private val onPaymentTypeChanged: (PaymentKind?) -> Unit,
    private val currentPaymentType: PaymentKind,
) : () -> Unit {
    override fun invoke() {
        onPaymentTypeChanged(currentPaymentType)
    }
}
