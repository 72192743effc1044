package melnotro.chat;

import fortuna.core.chat.model.ScreenName;

import melnotro.lx.c;
import melnotro.lx.m;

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
