/*
 * Exposes the repository's stream of Play links unchanged, for callers to collect.
 */
package melnotro.menu

import app.link.ActionLink
import kotlinx.coroutines.flow.Flow
import melnotro.repository.PlayItemsRepository

class ObservePlayItems(private val repository: PlayItemsRepository) {
    operator fun invoke(): Flow<List<ActionLink>> = repository.observe()
}
