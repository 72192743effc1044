/*
 * Runs one ticket operation through the repository and fills in a missing ticket from the
 * repository's current one. It then notifies and clears stored state, posts the result to the
 * LiveData and records the first message's code.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.MutableLiveData
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType

internal class TicketRepositoryPerformLive(
    private val repository: TicketRepository,
    private val type: TicketOperationType,
    private val ticketId: String,
    private val transactionId: String,
    private val cancelExpired: Boolean,
    private val action: String?,
    private val data: MutableLiveData<TicketOperationResult?>,
) {
    suspend operator fun invoke() {
        // The remember-device loader is requested only when action equals ACCEPT_OTP.
        val result =
            repository.performViaRepository(
                operationType = type,
                ticketId = ticketId,
                ticketTransactionId = transactionId,
                cancelExpired = cancelExpired,
                rememberDeviceLoader = action == "ACCEPT_OTP",
            )
        val resultWithShortTicket =
            if (result.ticket == null) {
                result.copy(ticket = repository.ticket)
            } else {
                result
            }
        repository.notifyPhaseOf(resultWithShortTicket)
        repository.clearStoredStateOf()
        data.postValue(resultWithShortTicket)
        // A first message with priority above zero forces a scheduler update; having no messages
        // counts as priority 0.
        if ((resultWithShortTicket.messages?.getOrNull(0)?.priority ?: 0) > 0) {
            repository.scheduler.forceUpdateIfEnabled()
        }
        repository.lastErrorCode = resultWithShortTicket.messages?.getOrNull(0)?.betSysId
    }
}
