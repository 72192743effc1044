/*
 * Reloads jalvedor data under the shared mutex. Any fetched result is applied as a REFRESH, and
 * then the ticket sending state is set to idle with the current ticket.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketOperationType
import melnotro.jalvedor3.SendingState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

private suspend fun CombinedJalvedorRepository.refreshLocked(isForced: Boolean) {
        mutex.withLock {
            if (isForced) {
                // Only a forced refresh resets the status to Idle, and it does so before the fetch
                // starts.
                operationStateFlow.update { JalvedorRepository.JalvedorStatus.Idle }
            }
            // A null result leaves jalvedor and ticket state untouched.
            getJalvedorApiCall()
                ?.let { jalvedorData ->
                    applyJalvedorResult(jalvedorData, TicketOperationType.REFRESH)
                    // Clears any transaction id and message left by an earlier send.
                    ticketStateFlow.value = SendingState(
                        state = "IDLE",
                        action = "ACCEPT",
                        transactionId = null,
                        ticket = ticket,
                        message = null
                    )
                }
        }
    }
