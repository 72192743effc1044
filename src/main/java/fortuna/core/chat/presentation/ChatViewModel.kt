/*
 * Holds the chat entry state for a Compose screen. It mirrors the controller's banner mode into a
 * state flow and turns inbound and outbound modes into localised banner text with a bold
 * call-to-action phrase. User actions such as chat clicks, deep links, refresh and screen tracking
 * are passed on to the controller or the navigation callback. One-off messages reach the UI
 * through a shared event flow. Until the init collector receives a mode, the banner mode is null
 * and the banner text is empty.
 */
package fortuna.core.chat.presentation

import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatDestination
import com.yellowmessenger.ymchat.YMChat
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.chat.model.ScreenName
import fortuna.core.localisation.domain.StringKey
import melnotro.chat.ChatCallback
import melnotro.chat.ChatController
import melnotro.localisation.LocalisationManager
import melnotro.state2.ViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChatViewModel(
    private val chatRepository: ChatController,
    private val chatNavigation: ChatCallback,
    private val string: LocalisationManager
) : ViewModel() {
    private var bannerMode: MutableStateFlow<ChatBannerMode?> = MutableStateFlow(null)
    val bannerModeState: StateFlow<ChatBannerMode?>
        get() = bannerMode

    /**
     * Comes straight from the controller, so its replay and sharing behaviour is whatever the
     * controller gives.
     */
    val chatState: SharedFlow<ChatDestination> = chatRepository.getChatState()

    /**
     * No replay or buffer is set, so an event emitted while nothing is collecting is lost.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()
    val events = eventFlow.asSharedFlow()

    /**
     * Both flags are read once, when the view model is built, so later changes in the controller
     * do not show here.
     */
    val newChatEnabled = chatRepository.isNewChatEnabled()
    val oldChatAvailable = chatRepository.isChatOpen()

    private val filteredBanner = chatRepository.getMessageFlow().filter { it is ViewState.Empty }

    private val bannerText = MutableStateFlow(AnnotatedString(""))
    val bannerTextState = bannerText.asStateFlow()

    init {
        viewModelScope.launch {
            // The text is updated only for inbound and outbound modes. Any other mode changes
            // bannerModeState but keeps the last banner text.
            chatRepository.getChatFlow().collectLatest {
                bannerMode.value = it
                when (it) {
                    ChatBannerMode.INBOUND, ChatBannerMode.INBOUND_NOT_LOGGED -> {
                        bannerText.value = buildBannerText(
                            string.get(StringKey.CHAT_BANNER_INBOUND),
                            string.get(StringKey.CHAT_BANNER_INBOUND_TAP)
                        )
                    }

                    ChatBannerMode.OUTBOUND, ChatBannerMode.OUTBOUND_NOT_LOGGED -> {
                        bannerText.value = buildBannerText(
                            string.get(StringKey.CHAT_BANNER_OUTBOUND),
                            string.get(StringKey.CHAT_BANNER_OUTBOUND_TAP)
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    fun onChatClicked() {
        // Uses the flag read at construction, not the controller's current value.
        if (newChatEnabled) {
            openNewChat()
        } else {
            openLegacyChat()
        }
    }

    private fun openLegacyChat() {
        chatRepository.resetChat()
    }

    private fun openNewChat() {
        chatRepository.restart()
    }

    fun trackScreen(name: ScreenName?) {
        chatRepository.openScreen(name)
    }

    fun onChatCreated(ymChat: YMChat) {
        chatNavigation.onChatCreated(ymChat)
    }

    fun openOldChat(deepLink: Uri?) {
        // A null link does not navigate. It emits a localised error message for the UI to show.
        if (deepLink != null) {
            chatNavigation.onUriOpened(deepLink)
        } else {
            viewModelScope.launch {
                eventFlow.emit(UiEvent.ShowMessage(string.get(StringKey.CHAT_BANNER_ERROR_URL)))
            }
        }
    }

    fun refreshChat() {
        chatRepository.clearHistory()
    }

    /**
     * The bold span starts after the joining space. For example, leading "Need help?" (10 chars)
     * and highlighted "Chat now" give "Need help? Chat now", with bold from 11 to 19.
     */
    private fun buildBannerText(leading: String, highlighted: String): AnnotatedString {
        return buildAnnotatedString {
            append(leading)
            append(' ')
            append(highlighted)
            addStyle(
                SpanStyle(fontWeight = FontWeight.Bold),
                leading.length + 1, this.length
            )
        }
    }

    sealed class UiEvent {
        object Empty : UiEvent()

        class ShowMessage(val message: String) : UiEvent()
    }
}
