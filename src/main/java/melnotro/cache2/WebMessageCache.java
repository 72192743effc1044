/*
 * Remembers, for each web message id, the last occurrence id saved, so a message showing the same
 * occurrence can be recognised as already seen. Error and critical-error messages also get a save
 * time and match only for twelve hours after it. Entries live in the "wmp" SharedPreferences file,
 * keyed by the id value, with a "timestamp" suffix for the time.
 */
package melnotro.cache2;

import android.content.Context;
import android.content.SharedPreferences;

import fortuna.core.webmessage.model.WebMessage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebMessageCache {

    public static final Companion Companion = new Companion(null);
    public static final int SIZE = 8;

    public final SharedPreferences prefs;

    public WebMessageCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("wmp", 0);
    }

    public final void save(WebMessage webMessage) {
        Intrinsics.checkNotNullParameter(webMessage, "webMessage");
        String key = String.valueOf(webMessage.getId().getValue());
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, webMessage.getOccurrenceId());
        // Only error types write a timestamp; saving another type leaves any earlier timestamp for
        // that id in place.
        if (isErrorType(webMessage.getType())) {
            editor.putLong(key + "timestamp", System.currentTimeMillis());
        }
        editor.apply();
    }

    public final boolean isFresh(WebMessage webMessage) {
        Intrinsics.checkNotNullParameter(webMessage, "webMessage");
        String key = String.valueOf(webMessage.getId().getValue());
        // With no stored time the base is 0, so an error message that was never saved is already
        // past expiry; a saved one expires 43200000 ms (twelve hours) after its save.
        long expirationTime = this.prefs.getLong(key + "timestamp", 0L) + 43200000;
        // The stored occurrence id must equal the message's own; if nothing was stored, ".foo." is
        // compared instead. Non-error types skip the time check entirely.
        return Intrinsics.areEqual(this.prefs.getString(key, ".foo."), webMessage.getOccurrenceId()) && (!isErrorType(webMessage.getType()) || expirationTime > System.currentTimeMillis());
    }

    public final boolean isErrorType(WebMessage.Type webMessage) {
        return switch (webMessage) {
            case ERROR -> true;
            case CRITICAL_ERROR -> true;
            default -> false;
        };
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
