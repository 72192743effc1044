/*
 * Refreshes the top-events carousel by requesting home web messages, then asking the live event
 * refresher to refresh, in that order.
 */
package fortuna.feature.home.domain

import home.domain.LiveEventRefresher
import melnotro.webmessage.RequestHomeWebMessagesUseCase

class RequestTopEventsCarouselItemsUseCase(
    private val requestHomeWebMessages: RequestHomeWebMessagesUseCase,
    private val requestTopEventsUseCase: LiveEventRefresher
) {
    suspend operator fun invoke() {
        requestHomeWebMessages()
        requestTopEventsUseCase.refresh()
    }
}
