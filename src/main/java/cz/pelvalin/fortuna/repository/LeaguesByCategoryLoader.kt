/*
 * Suspending call that passes one sport id to the repository's
 * prematchService.loadLeaguesSortedByCategory and returns its result unchanged.
 */
package cz.pelvalin.fortuna.repository

internal object LeaguesByCategoryLoader {
    suspend operator fun invoke(
        repository: PrematchSportsRepositoryImpl,
        sportId: String
    ) = repository.prematchService.loadLeaguesSortedByCategory(sportId)
}
