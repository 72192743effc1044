/*
 * Chat control contract. Three flows expose banner mode, destinations (as a SharedFlow that can be
 * shared among collectors) and view states. Two boolean queries report open and new-chat status.
 * Commands clear history, reset, restart or open a screen by ScreenName.
 */
package melnotro.chat;

import app.chat.ChatDestination;
import fortuna.core.chat.model.ChatBannerMode;
import fortuna.core.chat.model.ScreenName;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import melnotro.state2.ViewState;

public interface ChatController {
    void clearHistory();

    Flow<ChatBannerMode> getChatFlow();

    SharedFlow<ChatDestination> getChatState();

    Flow<ViewState> getMessageFlow();

    boolean isChatOpen();

    boolean isNewChatEnabled();

    void openScreen(ScreenName screenName);

    void resetChat();

    void restart();
}
