/*
 * Triggers the Play repository's request and returns whatever it returns.
 */
package melnotro.menu

import melnotro.repository.PlayItemsRepository

class RequestPlayItems(private val repository: PlayItemsRepository) {
    suspend operator fun invoke() = repository.request()
}
