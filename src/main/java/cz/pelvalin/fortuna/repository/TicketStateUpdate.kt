/*
 * Maps an int state onto the repository's processing flag: zero clears it, and any other value
 * sets it.
 */
package cz.pelvalin.fortuna.repository

internal class TicketStateUpdate(
    private val repository: CombinedJalvedorRepository,
    private val state: Int,
) {
    fun update() {
        repository.observeProcessing().value = state != 0
    }
}
