/*
 * Invoking it always switches the repository's auto-accept setting off.
 */
package cz.pelvalin.fortuna.repository

internal class TicketRepositoryAutoAccept(
    private val repository: TicketRepository,
) {
    suspend operator fun invoke() {
        repository.setAutoAccept(false)
    }
}
