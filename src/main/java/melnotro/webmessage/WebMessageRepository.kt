package melnotro.webmessage

import app.messages.MessagesState
import fortuna.core.webmessage.model.WebMessage
import kotlinx.coroutines.flow.Flow

/**
 * The home page's web messages and the ids of those the user has closed.
 */
interface WebMessageRepository {
    suspend fun requestHomeMessages()

    fun getMessages(): Flow<MessagesState?>

    fun getClosedMessageIds(): Flow<List<WebMessage.Id>?>

    fun closeMessage(id: WebMessage.Id)
}
