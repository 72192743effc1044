/*
 * Merges the repository's message state with the closed message ids into one stream, emitting
 * again whenever either source emits; only a loaded state yields a success.
 */
package fortuna.core.webmessage.domain

import fortuna.core.webmessage.model.WebMessage
import app.messages.MessagesState
import app.result.Result2 as Result
import melnotro.webmessage.ObserveClosedWebMessagesUseCase
import melnotro.webmessage.WebMessageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ObserveHomeWebMessagesUseCase(
    private val repository: WebMessageRepository,
    private val observeClosedWebMessagesUseCase: ObserveClosedWebMessagesUseCase
) {
    /**
     * Each call builds a new combined flow, and nothing runs until it is collected.
     */
    operator fun invoke(): Flow<Result<List<WebMessage>>> =
        combine(
            repository.getMessages(),
            observeClosedWebMessagesUseCase()
        ) { messagesState, closedWebMessages ->
            if (messagesState is MessagesState.Loaded) {
                // Messages the user has already closed are left out
                Result.Success(
                    messagesState.messages.filter {
                        // A message is dropped when its id is in the closed collection.
                        !closedWebMessages.contains(it.id)
                    }
                )
            } else {
                // Every state other than Loaded maps to this failure.
                Result.Failure(RuntimeException(""))
            }
        }
}
