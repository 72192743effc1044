/*
 * Turns a JalvedorResult2 into a buy-call resolution on the view model, using a payment kind
 * derived from jalvedorData. A Data result passes its value, cast to BalancesData, while an Error
 * result passes null balances. Each path wraps onPaymentTypeChanged in its own forwarder, and any
 * other result does nothing.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.JalvedorResult2
import fortuna.core.ticket.data.PaymentKind
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.JalvedorData
import melnotro.bonus.toPaymentKind
import melnotro.state2.UserState

private class PaymentKindHandler(
    private val jalvedorData: JalvedorData?,
    private val model: JalvedorViewModel,
    private val user: UserState,
    private val onPaymentTypeChanged: (PaymentKind) -> Unit,
) {
    suspend operator fun invoke(result: JalvedorResult2) {

        // A null jalvedorData or a null paymentType both become an empty string before conversion.
        val paymentKind = jalvedorData?.paymentType.orEmpty().toPaymentKind()

        when (result) {
            is JalvedorResult2.Data -> {
                model.resolveBuyCall(
                    jalvedorData,
                    result.value as BalancesData,
                    user, paymentKind, paymentKindForwarder(onPaymentTypeChanged)
                )
            }

            is JalvedorResult2.Error -> {
                model.resolveBuyCall(
                    jalvedorData,
                    null, user,
                    paymentKind, paymentKindErrorForwarder(onPaymentTypeChanged)
                )
            }

            else -> {}
        }
    }
}
