package melnotro.webmessage

import fortuna.core.webmessage.model.WebMessage

/**
 * Remembers that the user closed a message.
 */
class StoreClosedWebMessagesUseCase(private val webMessageRepository: WebMessageRepository) {
    operator fun invoke(id: WebMessage.Id) {
        webMessageRepository.closeMessage(id)
    }
}
