package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.PaymentKind

internal class SetPaymentKindRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String,
    private val paymentKind: PaymentKind,
) {

    /**
     * Passes paymentKind as the service's payment argument and sends jalvedorId unchecked.
     */
    suspend operator fun invoke() = repository.jalvedorService.switchPaymentType(
        jalvedorId = jalvedorId,
        payment = paymentKind,
    )
}
