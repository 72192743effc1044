/*
 * Immutable value that wraps a single ScreenName, with equals, hashCode and toString all based on
 * that one field; the name may be null, which hashes to 0.
 */
package melnotro.chat2;

import fortuna.core.chat.model.ScreenName;

public final class ChatBannerInput {
    public static final int $stable = 0;
    public final ScreenName screenName;

    public ChatBannerInput(ScreenName screenName) {
        this.screenName = screenName;
    }

    public final ScreenName getScreenName() {
        return this.screenName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatBannerInput)) {
            return false;
        }
        // Compares with == rather than equals, so two inputs match only when they hold the very
        // same ScreenName instance or both hold null.
        return this.screenName == ((ChatBannerInput) obj).screenName;
    }

    public int hashCode() {
        ScreenName screenName = this.screenName;
        return screenName == null ? 0 : screenName.hashCode();
    }

    public String toString() {
        return "ChatBannerInput(screenName=" + this.screenName + ")";
    }
}
