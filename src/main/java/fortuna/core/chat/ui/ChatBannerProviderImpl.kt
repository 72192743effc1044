/*
 * Builds the chat banner for Compose screens. createState gathers a ChatViewModel's flows into a
 * ChatBannerState, render draws the Chat composable from that state, and items adds it to a lazy
 * list as a single item. Both items and render show something only when hasBanner finds a banner
 * mode and the view model reports that the old chat is available. createState also starts effects
 * that react to chat destinations, show snackbar messages and track the screen on resume.
 */
package fortuna.core.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.chat.presentation.ChatViewModel
import fortuna.core.compose.tool.LifecycleEventListener
import fortuna.core.compose.tool.Origin
import melnotro.chat2.ChatBannerInput
import melnotro.chat2.ChatBannerState
import app.chat.ChatDestination
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

class ChatBannerProviderImpl : ChatComposableProvider<ChatBannerInput, ChatBannerState> {

    override fun items(
        lazyListScope: LazyListScope,
        state: ChatBannerState?,
        origin: Origin,
        modifier: Modifier
    ) {
        // When there is no banner, no list item is added at all, so the list gets no empty slot.
        if (hasBanner(state)) {
            lazyListScope.item {
                render(state = state, modifier = modifier)
            }
        }
    }

    @Composable
    override fun render(state: ChatBannerState?, modifier: Modifier) {
        // The explicit null check lets the compiler smart-cast state for the reads below, which a
        // call to hasBanner alone does not do.
        if (state != null && hasBanner(state)) {
            Chat(
                mode = state.chatBannerMode,
                chatText = state.chatTextState,
                onClicked = { state.chatViewModel.onChatClicked() }
            )
        }
    }

    @Composable
    override fun createState(key: ChatBannerInput): ChatBannerState {
        val chatViewModel = koinViewModel<ChatViewModel>()
        val bannerMode by chatViewModel.bannerModeState.collectAsStateWithLifecycle()
        // Empty is the initial value, so uiEvent has a value before the first event arrives.
        val uiEvent by chatViewModel.events.collectAsStateWithLifecycle<ChatViewModel.UiEvent>(ChatViewModel.UiEvent.Empty)
        val scaffoldState = rememberScaffoldState()
        val annotatedString by chatViewModel.bannerTextState.collectAsState()

        // The constant key keeps this collector from restarting on recomposition, and
        // collectLatest drops the handling of an older destination when a newer one arrives.
        LaunchedEffect(key1 = true) {
            chatViewModel.chatState.collectLatest { state ->
                when (state) {
                    is ChatDestination.OpenYmChat -> {
                        chatViewModel.onChatCreated(state.ymChat)
                        chatViewModel.refreshChat()
                    }

                    is ChatDestination.OpenOldChat -> {
                        chatViewModel.openOldChat(state.url)
                    }
                }
            }
        }

        // Keyed on uiEvent, so a new event value restarts the effect, while the initial Empty
        // shows nothing.
        LaunchedEffect(uiEvent) {
            if (uiEvent is ChatViewModel.UiEvent.ShowMessage) {
                scaffoldState.snackbarHostState.showSnackbar(
                    (uiEvent as ChatViewModel.UiEvent.ShowMessage).message
                )
            }
        }

        // This runs on every ON_RESUME, including each return to the screen, so the screen is
        // tracked each time.
        LifecycleEventListener {
            if (it == Lifecycle.Event.ON_RESUME) {
                chatViewModel.trackScreen(key.screenName)
            }
        }
        return ChatBannerState(
            chatViewModel,
            bannerMode,
            uiEvent,
            scaffoldState,
            annotatedString,
        )
    }

    /**
     * A null state or a null mode returns false without reading the view model, and a mode with
     * oldChatAvailable false also hides the banner.
     */
    fun hasBanner(state: ChatBannerState?): Boolean =
        state?.chatBannerMode != null && state.chatViewModel.oldChatAvailable
}
