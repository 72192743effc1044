/*
 * Loads homepage messages, maps them to domain objects, and derives which of them the user closed
 * while that closure is still fresh in the cache. requestHomeMessages replaces the message list
 * and closeMessage saves a closure. Each then recomputes the closed-id list from the current
 * messages, so both flows stay consistent. Both flows hold null until the first request.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.webmessage.data.WebMessageMapper
import fortuna.core.webmessage.model.WebMessage
import app.messages.MessagesState
import melnotro.cache2.WebMessageCache
import melnotro.webmessage.WebMessageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WebMessageRepositoryImpl(
    private val service: HomepageMessagesRepository,
    private val mapper: WebMessageMapper,
    private val closedWebMessagesStorage: WebMessageCache,
) : WebMessageRepository {
    private val messagesState = MutableStateFlow<MessagesState?>(null)
    /**
     * Holds null until first computed, then a possibly empty list of ids from the currently loaded
     * messages.
     */
    private val closedMessageIds = MutableStateFlow<List<WebMessage.Id>?>(null)

    override suspend fun requestHomeMessages() {
        // Any loader state other than Loaded also becomes Empty.
        messagesState.value =
            when (val messagesState = service.loadMessages()) {
                is HomepageMessagesRepository.MessagesState.Empty -> MessagesState.Empty.INSTANCE
                is HomepageMessagesRepository.MessagesState.Loaded ->
                    MessagesState.Loaded(
                        messagesState.messageDtos.map {
                            mapper.toDomain(it)
                        },
                    )
                else -> MessagesState.Empty.INSTANCE
            }
        // The closed ids are derived from the loaded list, so they must be recomputed after it is
        // replaced.
        updateClosedMessageIds()
    }

    override fun getMessages(): Flow<MessagesState?> = messagesState.asStateFlow()

    override fun getClosedMessageIds(): Flow<List<WebMessage.Id>?> = closedMessageIds.asStateFlow()

    override fun closeMessage(id: WebMessage.Id) {
        findMessage(id)?.also {
            closedWebMessagesStorage.save(it)
        }
        // The ids are recomputed even when the id was not found, which can drop closures that have
        // stopped being fresh.
        updateClosedMessageIds()
    }

    private fun findMessage(id: WebMessage.Id): WebMessage? =
        (messagesState.value as? MessagesState.Loaded)?.messages ?.firstOrNull() { it.id == id }

    private fun updateClosedMessageIds() {
        closedMessageIds.value =
            (messagesState.value as? MessagesState.Loaded)?.messages.orEmpty().filter {
                // Only messages whose saved closure the cache still reports as fresh count as
                // closed. Closures for messages missing from the current list are ignored.
                closedWebMessagesStorage.isFresh(it)
            }.map {
                it.id
            }
    }
}
