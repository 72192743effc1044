/*
 * Switches the current jalvedor's payment kind under lockOwner's mutex, so reading the id and
 * sending the change stay together against other code holding that same mutex.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

private class SetPaymentKindWithLock(
    private val lockOwner: CombinedJalvedorRepository,
    private val repository: CombinedJalvedorRepository,
    private val paymentKind: PaymentKind,
) {

    suspend operator fun invoke(): TicketOperationResult? = lockOwner.mutex.withLock {
        // With no current jalvedor, this returns null.
        val jalvedorId = repository.currentJalvedorId ?: return@withLock null
        // Runs the request as a SET_PAYMENT_KIND ticket operation; a null result skips
        // buildOperationResult, so invoke also returns null.
        repository.runTicketOperation(
            type = TicketOperationType.SET_PAYMENT_KIND,
            block = SetPaymentKindRequest(repository, jalvedorId, paymentKind)::invoke,
        )?.let { repository.buildOperationResult(it, TicketOperationType.SET_PAYMENT_KIND) }
    }
}
