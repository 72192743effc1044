package cz.pelvalin.fortuna.repository

/**
 * Service call that accepts the pending changes of the given jalvedor.
 */
internal class AcceptChangesRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String
) : suspend () -> melnotro.jalvedor3.JalvedorData? {
    /**
     * Each invoke sends a new acceptChanges request for the id fixed at construction.
     */
    override suspend fun invoke(): melnotro.jalvedor3.JalvedorData? =
        repository.jalvedorService.acceptChanges(jalvedorId)
}
