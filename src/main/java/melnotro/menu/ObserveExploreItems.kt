/*
 * Exposes the repository's stream of explore links unchanged, for callers to collect.
 */
package melnotro.menu

import app.link.ActionLink
import kotlinx.coroutines.flow.Flow
import melnotro.explore.ExploreItemsRepository

class ObserveExploreItems(private val repository: ExploreItemsRepository) {
    operator fun invoke(): Flow<List<ActionLink>> = repository.observe()
}
