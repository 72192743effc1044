/*
 * Defines ComposeKey as a StateMarker, with ByUrlKey as a key identified only by its URL string.
 * Its equals, hashCode and toString delegate to static helpers that take the raw URL, so equality,
 * hashing and text form all derive from that one string.
 */
package fortuna.core.compose.ui;

import kotlin.jvm.internal.Intrinsics;
import melnotro.tabs.StateMarker;

public interface ComposeKey extends StateMarker {


    public static final class ByUrlKey implements ComposeKey {
        public final String url;

        public ByUrlKey(String url) {
            this.url = url;
        }

        public static final ByUrlKey ofUrl(String keyUrl) {
            return new ByUrlKey(keyUrl);
        }

        public static String requireUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            return url;
        }

        /**
         * Equal when both are ByUrlKey and their URLs match through areEqual, which also treats
         * two nulls as equal; any other type gives false.
         */
        public static boolean urlEquals(String keyUrl, Object other) {
            if (!(other instanceof ByUrlKey)) {
                return false;
            }
            return Intrinsics.areEqual(keyUrl, ((ByUrlKey) other).getUrl());
        }

        public static int urlHashCode(String keyUrl) {
            return keyUrl.hashCode();
        }

        /**
         * Example: url "a/b" gives the text ByUrl(url=a/b).
         */
        public static String urlToString(String keyUrl) {
            return "ByUrl(url=" + keyUrl + ")";
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object obj) {
            return urlEquals(this.url, obj);
        }

        @Override
        public int hashCode() {
            return urlHashCode(this.url);
        }

        @Override
        public String toString() {
            return urlToString(this.url);
        }
    }
}
