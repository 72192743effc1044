/*
 * Wraps one jalvedor id and stake value so a single call sends them to setBestslipStake.
 */
package cz.pelvalin.fortuna.repository

internal class SetBestslipStakeRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String,
    private val value: Double,
) {

    suspend operator fun invoke() = repository.jalvedorService.setBestslipStake(
        jalvedorId = jalvedorId,
        stake = value,
    )
}
