/*
 * Triggers the explore repository's request and returns whatever it returns.
 */
package melnotro.menu

import melnotro.explore.ExploreItemsRepository

class RequestExploreItems(private val repository: ExploreItemsRepository) {
    suspend operator fun invoke() = repository.request()
}
