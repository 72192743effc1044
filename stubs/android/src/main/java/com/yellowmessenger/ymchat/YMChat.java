package com.yellowmessenger.ymchat;

import android.content.Context;

/**
 * Stand-in for the chatbot SDK (com.yellowmessenger.ymchat, not served by Maven Central): only the
 * members the app calls. One instance per process; starting the chatbot opens no bot screen and
 * talks to no bot server.
 */
public final class YMChat {

    private static final YMChat INSTANCE = new YMChat();

    private YMChat() {
    }

    public static YMChat getInstance() {
        return INSTANCE;
    }

    public void startChatbot(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
    }
}
