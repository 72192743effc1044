package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.sync.withLock

/**
 * Resets the jalvedor and adds the given bet while holding the repository mutex.
 */
internal class AddBetExclusivelyLockedBlock(
    private val repository: CombinedJalvedorRepository,
    private val value: Double,
    private val oddId: Int,
    private val info: Int,
    private val matchInfoMap: Map<*, *>
) {
    /**
     * Always returns null, even when the bet was added.
     */
    suspend operator fun invoke(): Unit? = repository.mutex.withLock {
        // Reset and add share one lock, so no other holder of this mutex runs between them.
        repository.resetJalvedor()
        repository.addBet(value, oddId, info, matchInfoMap as Map<String, Any>?)
        null
    }

}
