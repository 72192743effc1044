/*
 * Records when carousel, shortcuts and sports data were last fetched and reports whether each time
 * is more than ten minutes old. Times are stored as epoch milliseconds in one SharedPreferences
 * file. Callers mark a key after a fetch and check it before the next one. clear wipes every
 * stored time, so afterwards each check reports expired.
 */
package melnotro.cache2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshTimestampCache {

    public static final Companion Companion = new Companion(null);
    public static final int SIZE = 8;

    public final SharedPreferences prefs;

    public RefreshTimestampCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the stored times.
        SharedPreferences sharedPreferences = context.getSharedPreferences("cz.pelvalin.fortuna.pl.cached", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    public final void clear() {
        this.prefs.edit().clear().apply();
    }

    public final void markCarouselFetched() {
        markFetched("carousel");
    }

    public final void markShortcutsFetched() {
        markFetched("shortcuts");
    }

    public final void markSportsFetched() {
        markFetched("sports");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so an
     * isExpired call right after sees the new time.
     */
    public final void markFetched(String key) {
        this.prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /**
     * A key that was never marked reads as 0 and so counts as expired. For example, marked at
     * 1,000,000 and checked at 1,600,001 gives 600001 > 600000, so it is expired, while exactly
     * 600000 ms elapsed still counts as fresh.
     */
    public final boolean isExpired(String key, long durationMillis) {
        return System.currentTimeMillis() - this.prefs.getLong(key, 0L) > durationMillis;
    }

    public final boolean isCarouselExpired() {
        return isExpired("carousel", 600000L);
    }

    public final boolean isShortcutsExpired() {
        return isExpired("shortcuts", 600000L);
    }

    public final boolean isSportsExpired() {
        return isExpired("sports", 600000L);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
