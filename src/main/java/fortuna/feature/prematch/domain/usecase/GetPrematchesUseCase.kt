package fortuna.feature.prematch.domain.usecase

import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.PrematchIds

/**
 * The competition (with its matches) that the ids point at, or null.
 */
interface GetPrematchesUseCase {
    suspend fun getPrematches(ids: PrematchIds, filterId: String? = null): CompMatchesItem?
}
