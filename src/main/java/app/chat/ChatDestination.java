/*
 * Closed set of places a chat can open: an old chat at a URI, which may be null, or a YMChat
 * instance, which must not be null. Each subclass is a value type whose equals, hashCode and
 * toString depend only on its single field, so two destinations carrying equal payloads compare
 * equal.
 */
package app.chat;

import android.net.Uri;

import com.yellowmessenger.ymchat.YMChat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChatDestination {

    public static final class OpenOldChat extends ChatDestination {
        public final Uri url;

        public OpenOldChat(Uri uri) {
            // Passes null as the marker, which only picks the protected-style base constructor
            // below.
            super(null);
            this.url = uri;
        }

        public final Uri getUrl() {
            return this.url;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenOldChat)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((OpenOldChat) other).url)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Uri uri = this.url;
            // A null url hashes to 0, in line with equals, which treats two null urls as equal.
            return uri == null ? 0 : uri.hashCode();
        }

        public String toString() {
            return "OpenOldChat(url=" + this.url + ")";
        }
    }

    public ChatDestination() {
    }

    /**
     * Overload the subclasses call with null; the marker is ignored and it just delegates to the
     * no-argument constructor.
     */
    public ChatDestination(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class OpenYmChat extends ChatDestination {
        public final YMChat ymChat;

        public OpenYmChat(YMChat ymChat) {
            super(null);
            Intrinsics.checkNotNullParameter(ymChat, "ymChat");
            this.ymChat = ymChat;
        }

        public final YMChat getYmChat() {
            return this.ymChat;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenYmChat)) {
                return false;
            }
            // Equality falls back on YMChat's own equals, so destinations built from the same
            // instance match.
            if (!Intrinsics.areEqual(this.ymChat, ((OpenYmChat) other).ymChat)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.ymChat.hashCode();
        }

        public String toString() {
            return "OpenYmChat(ymChat=" + this.ymChat + ")";
        }
    }
}
