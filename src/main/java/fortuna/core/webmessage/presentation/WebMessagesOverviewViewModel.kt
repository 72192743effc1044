/*
 * Holds the home web message list for the UI: on creation it issues a request, then collects the
 * observed messages and rewrites the state on each emission, while closing a message only stores
 * its id.
 */
package fortuna.core.webmessage.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.webmessage.domain.ObserveHomeWebMessagesUseCase
import fortuna.core.webmessage.model.WebMessage
import app.dispatch.DispatcherProvider
import melnotro.localisation.LocalisationManager
import app.result.Result2 as Result
import melnotro.webmessage.RequestHomeWebMessagesUseCase
import melnotro.webmessage.StoreClosedWebMessagesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WebMessagesOverviewViewModel(
    private val observeHomeWebMessagesUseCase: ObserveHomeWebMessagesUseCase,
    private val requestHomeWebMessagesUseCase: RequestHomeWebMessagesUseCase,
    private val storeClosedWebMessages: StoreClosedWebMessagesUseCase,
    private val string: LocalisationManager,
    dispatchers: DispatcherProvider
) : ViewModel() {
    /**
     * Only the collector in init writes this.
     */
    private val mutableState = MutableStateFlow(
        WebMessagesOverviewState()
    )
    val state: StateFlow<WebMessagesOverviewState> = mutableState

    init {
        // The request runs before collection starts, and the scope is cancelled when the view
        // model is cleared.
        viewModelScope.launch(dispatchers.default) {
            requestHomeWebMessagesUseCase()
            observeHomeWebMessagesUseCase().collect { result ->
                mutableState.value = if (result is Result.Success) {
                    val webMessages = result.value
                    // A success replaces the items and sets the flag from whether the list is
                    // non-empty, keeping maxLines; two messages give two items and true.
                    mutableState.value.copy(
                        webMessages.map { WebMessageMappersKt.toItem(it, string) },
                        webMessages.isNotEmpty(),
                        mutableState.value.maxLines,
                    )
                } else {
                    // A failure clears the items and sets the flag to false.
                    mutableState.value.copy(
                        emptyList(),
                        false,
                        mutableState.value.maxLines,
                    )
                }
            }
        }
    }

    fun closeWebMessage(id: WebMessage.Id) {
        storeClosedWebMessages(id)
    }
}
