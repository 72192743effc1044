/*
 * Enables the scheduler only when it is not disabled and the current ticket yields a non-empty
 * odds list.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.ticket.ActualizeRequest
import kotlinx.coroutines.flow.first

internal class TicketRepositorySchedulerCheck(
    private val repository: TicketRepository,
) {
    suspend operator fun invoke(disabled: Boolean) {
        // first() suspends until ticketDataFlow emits, and a null odds list counts as empty.
        val hasOdds = ActualizeRequest
            .fromTicket(
                repository.ticketDataFlow.first()?.ticket,
            ).odds?.isNotEmpty() == true
        repository.scheduler.setSchedulerEnabled(!disabled && hasOdds)
    }
}
