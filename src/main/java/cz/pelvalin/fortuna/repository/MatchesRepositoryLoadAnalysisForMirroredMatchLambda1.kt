/*
 * Requests the analysis for the stored selectedMirroredPrematchId, sent to the repository's
 * liveService.getAnalysis as its decimal string, such as 42 becoming "42".
 */
package cz.pelvalin.fortuna.repository

class MatchesRepositoryLoadAnalysisForMirroredMatchLambda1(
    private val repository: MatchesRepository,
    private val selectedMirroredPrematchId: Int
) {
    suspend operator fun invoke(
    ) = repository.liveService.getAnalysis(selectedMirroredPrematchId.toString())
}
