/*
 * Callback interface with two hooks: one receives a YMChat instance, the other receives a Uri.
 */
package melnotro.chat;

import android.net.Uri;

import com.yellowmessenger.ymchat.YMChat;

public interface ChatCallback {
    void onChatCreated(YMChat yMChat);

    void onUriOpened(Uri uri);
}
