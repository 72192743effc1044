package cz.pelvalin.fortuna.repository

/**
 * Service call that accepts the pending changes of the given jalvedor.
 */
internal class AcceptChangesRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String
) : suspend () -> fortuna.core.ticket.api.JalvedorRestData {
    /**
     * Each invoke sends a new acceptChanges request for the id fixed at construction.
     */
    override suspend fun invoke(): fortuna.core.ticket.api.JalvedorRestData =
        repository.jalvedorService.acceptChanges(jalvedorId)
}
