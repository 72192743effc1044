/*
 * Loads filtered matches through the repository's prematch service; filterId may be null.
 */
package cz.pelvalin.fortuna.repository

import fortuna.feature.prematch.model.matches.PrematchIds

internal suspend fun loadFilteredMatchesLambda(repository: MatchesRepository, prematchIds: PrematchIds, filterId: String?) =
    repository.prematchService.loadFilteredMatches(prematchIds, filterId)
