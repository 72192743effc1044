package melnotro.webmessage

import fortuna.core.webmessage.model.WebMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The ids of the messages the user has closed; nothing known yet counts as none closed.
 */
class ObserveClosedWebMessagesUseCase(private val webMessageRepository: WebMessageRepository) {
    operator fun invoke(): Flow<List<WebMessage.Id>> =
        webMessageRepository.getClosedMessageIds().map { it.orEmpty() }
}
