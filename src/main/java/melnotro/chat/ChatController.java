package melnotro.chat;

import fortuna.core.chat.model.ScreenName;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Operations on the chat session: history, state, flows, screens and restart.
 */
public interface ChatController {
    void clearHistory();

    c getChatFlow();

    m getChatState();

    c getMessageFlow();

    boolean isChatOpen();

    boolean isNewChatEnabled();

    void openScreen(ScreenName screenName);

    void resetChat();

    void restart();
}
