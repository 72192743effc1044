/*
 * Wraps one combined-stake update as a callable object that passes its fields to the repository's
 * jalvedor service.
 */
package cz.pelvalin.fortuna.repository

internal class StakeUpdateRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String,
    private val systemIndex: Int,
    private val isSystemType: Boolean,
    private val stake: Double,
) {

    suspend operator fun invoke(): Any? =
        repository.jalvedorService.setCombinedJalvedorStake(
            jalvedorId = jalvedorId,
            systemIndex = systemIndex,
            jalvedorStakeType = if (isSystemType) {
                "SYSTEM"
            } else {
                "COMBINATION"
            },
            stake = stake,
        )
}
